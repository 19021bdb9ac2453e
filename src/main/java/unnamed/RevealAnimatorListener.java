/*
 * Ties an Animator's life cycle to a circular-reveal view: d runs when the animation starts and a
 * when it ends. Android also calls onAnimationEnd after a cancel, so a runs then too.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {

    public final com.google.android.material.circularreveal.c revealView;

    public RevealAnimatorListener(com.google.android.material.circularreveal.c revealView) {
        this.revealView = revealView;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        this.revealView.a();
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        this.revealView.d();
    }
}
