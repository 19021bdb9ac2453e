/*
 * Keeps a list of animators, each paired with an int array, and tracks which one is running. Every
 * animator added gets the shared end listener, which clears runningAnimator when that animator
 * finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final ArrayList<AnimatorEntry> entries = new ArrayList<>();
    public AnimatorEntry pending = null;
    public ValueAnimator runningAnimator = null;
    public final Animator.AnimatorListener endListener = new AnimatorListenerAdapter() {
        @Override // android.animation.AnimatorListenerAdapter
        public void onAnimationEnd(Animator animator) {
            AnimatorTracker animatorTracker = AnimatorTracker.this;
            // This clears runningAnimator only when the animator that ended is the one recorded,
            // so an older animator finishing late cannot wipe a newer one.
            if (animatorTracker.runningAnimator == animator) {
                animatorTracker.runningAnimator = null;
            }
        }
    };

    public void addAnimator(int[] states, ValueAnimator valueAnimator) {
        AnimatorEntry animatorEntry = new AnimatorEntry(states, valueAnimator);
        valueAnimator.addListener(this.endListener);
        this.entries.add(animatorEntry);
    }

    public static class AnimatorEntry {
        public final ValueAnimator animator;
        public final int[] values;

        public AnimatorEntry(int[] states, ValueAnimator valueAnimator) {
            this.values = states;
            this.animator = valueAnimator;
        }
    }
}
