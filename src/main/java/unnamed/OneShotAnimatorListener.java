/*
 * Runs a callback once when a Lottie animation starts, ends, or both, as the two flags choose. On
 * a matching event the listener detaches itself from the view before calling back, so repeats and
 * cancels never trigger it.
 */
package unnamed;

import android.animation.Animator;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the callback on animation start or end, removing itself from the view's animator first.
 */
public final class OneShotAnimatorListener implements Animator.AnimatorListener {
    public final boolean runOnStart;
    public final boolean runOnEnd;
    public final LottieAnimationView view;
    public final Function0<Unit> callback;

    public OneShotAnimatorListener(boolean runOnStart, boolean runOnEnd, LottieAnimationView view,
            Function0<Unit> callback) {
        this.runOnStart = runOnStart;
        this.runOnEnd = runOnEnd;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Nothing
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (runOnEnd) {
            // Removing first means a callback that restarts the animation does not call this
            // listener again.
            view.removeAnimatorListener(this);
            callback.invoke();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Nothing
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // With both flags set only the start fires, because the listener is already removed when
        // the end arrives.
        if (runOnStart) {
            view.removeAnimatorListener(this);
            callback.invoke();
        }
    }
}
