/*
 * Toolbar menu listener that toggles the fragment's chat sound when the sound item is clicked and
 * reports every other item as unhandled.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.Intrinsics;

/**
 * The chat toolbar's menu: the sound item toggles the chat's sound.
 */
public final class SoundMenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final Object target;

    public SoundMenuClickListener(ChatFragment target) {
        this.target = target;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        boolean handled;
        ChatFragment fragment = ((ChatFragment) this.target);
        Intrinsics.checkNotNullParameter(fragment, "");
        // Any other item returns false, so the click is not consumed.
        if (item.getItemId() != ViewIds2.action_sound) {
            handled = false;
        } else {
            ChatSession chat = fragment.chat;
            if (chat != null) {
                chat.toggleSound();
                handled = true;
            } else {
                // A chat not yet set raises the uninitialized-property error instead of toggling;
                // the throw null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("chat");
                throw null;
            }
        }

        return handled;
    }
}
