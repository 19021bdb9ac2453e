/*
 * Listens to animations on one BottomAppBar: each start increments its k0 counter, and each end
 * calls BottomAppBar.w on it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public BottomAppBarAnimatorListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        BottomAppBar.w(this.bottomAppBar);
        // Cleared only after w returns, so w still sees the old c0 value.
        this.bottomAppBar.c0 = null;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.bottomAppBar.k0++;
    }
}
