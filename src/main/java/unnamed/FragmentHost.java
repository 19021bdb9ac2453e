/*
 * Base for objects that create a fragment, record it, and pass it to a registered callback.
 * Subclasses supply createFragment. showFragment swaps a LobbyPlaceholderFragment for a new
 * LobbyContainerFragment, stores the result in fragment, and then notifies presenter, which must
 * be set beforehand.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

import io.healthy.dip.lobby_container.LobbyContainerFragment;

public abstract class FragmentHost {
    public Fragment fragment;

    public FragmentCallback presenter;

    public interface FragmentCallback {
        void onFragmentReady(Fragment fragment);
    }

    public abstract Fragment createFragment();

    public void showFragment() {
        Fragment createdFragment = createFragment();
        // The replacement is what gets stored and delivered; the placeholder itself is dropped.
        if (createdFragment instanceof LobbyPlaceholderFragment) {
            createdFragment = new LobbyContainerFragment();
        }
        this.fragment = createdFragment;
        FragmentCallback fragmentCallback = this.presenter;
        if (fragmentCallback != null) {
            fragmentCallback.onFragmentReady(createdFragment);
        } else {
            // With no presenter this throws Kotlin's uninitialized-property exception, and
            // fragment has already been updated by then.
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }
}
