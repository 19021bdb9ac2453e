/*
 * Animator listener that, when an animation ends without being cancelled, applies the bar's
 * pending menu if one is set and then runs a MenuOpenRunnable for the given menu view, button
 * position and visibility flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarEndListener extends AnimatorListenerAdapter {
    /**
     * Set by onAnimationCancel; onAnimationEnd then does nothing, since a cancelled animation
     * still reports its end.
     */
    public boolean cancelled;

    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuButtonPosition;
    public final boolean shouldShow;

    public BottomAppBarEndListener(BottomAppBar bar, ActionMenuView menuView, int menuButtonPosition, boolean shouldShow) {
        this.bar = bar;
        this.menuView = menuView;
        this.menuButtonPosition = menuButtonPosition;
        this.shouldShow = shouldShow;
    }

    @Override
    public void onAnimationCancel(Animator unusedAnimator) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator unusedAnimator) {
        if (!cancelled) {
            int pendingMenu = bar.l0;
            boolean needsAnimationCleanup = pendingMenu != 0;
            // Swap in the pending menu, if one is set.
            if (needsAnimationCleanup) {
                bar.l0 = 0;
                bar.getMenu().clear();
                bar.n(pendingMenu);
            }
            Runnable endActionsRunnable = new MenuOpenRunnable(bar, menuView, menuButtonPosition, shouldShow);
            // After a menu swap the runnable is posted to the menu view's queue, so it runs later
            // on the UI thread; otherwise it runs at once.
            if (needsAnimationCleanup) {
                menuView.post(endActionsRunnable);
            } else {
                endActionsRunnable.run();
            }
        }
    }
}
