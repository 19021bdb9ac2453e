/*
 * Moves the owner's cycle index on by one each time the animation repeats, wrapping round the
 * spec's values, and marks the cycle as changed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CycleAnimatorListener extends AnimatorListenerAdapter {
    public final CyclingAnimatorDelegate owner;

    public CycleAnimatorListener(CyclingAnimatorDelegate owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        CyclingAnimatorDelegate target = this.owner;
        int i = target.cycleIndex + 1;
        int[] values = target.spec.values;
        // With 3 values and index 2 the result is 3 % 3 = 0. The values array must not be empty,
        // or the modulo throws.
        target.cycleIndex = i % values.length;
        target.cycleChanged = true;
    }
}
