/*
 * Animator listener that, when an animation ends, calls p() on the stored transition and then
 * removes itself from that animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

public class TransitionEndListener extends AnimatorListenerAdapter {
    public final Transition transition;

    public TransitionEndListener(Transition transition) {
        this.transition = transition;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.transition.p();
        // Removing itself means a reused animator will not call p() again on later runs.
        animator.removeListener(this);
    }
}
