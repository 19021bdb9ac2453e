/*
 * Blocks all touch input on the view it is attached to, with one shared instance serving every
 * such view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import io.healthy.dip.onboarding.OnboardingFragment;

/**
 * Consumes every touch event.
 */
public final class OnboardingTouchBlocker implements View.OnTouchListener {
    public static final OnboardingTouchBlocker INSTANCE = new OnboardingTouchBlocker();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        OnboardingFragment.Companion companion = OnboardingFragment.Companion;
        // Returning true marks each event handled, so the view's own onTouchEvent never receives
        // it.
        return true;
    }
}
