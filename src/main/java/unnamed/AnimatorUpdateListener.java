/*
 * Sends ValueAnimator frames to a target chosen by a type code that is fixed at construction.
 * Codes 0 and 1 pass the animated float to ControlsLayoutManager.applyAnimationProgress. Codes 2
 * and 3 set that float as the alpha of the manager's fade view and both fade groups. Every other
 * code takes the DefaultTimeBar branch, which stores the float on the bar and calls invalidate so
 * it redraws. Each branch unboxes getAnimatedValue as a Float, so the animator must produce Float
 * values.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.Objects;

public final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                ControlsLayoutManager layoutManager = (ControlsLayoutManager) this.target;
                Objects.requireNonNull(layoutManager);
                layoutManager.applyAnimationProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                ControlsLayoutManager layoutManager2 = (ControlsLayoutManager) this.target;
                Objects.requireNonNull(layoutManager2);
                layoutManager2.applyAnimationProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 2:
                ControlsLayoutManager layoutManager3 = (ControlsLayoutManager) this.target;
                Objects.requireNonNull(layoutManager3);
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = layoutManager3.fadeView;
                // Each of the three views is optional and a null one is skipped. For example, a
                // frame value of 0.5 sets alpha 0.5 on whichever of them exist.
                if (view != null) {
                    view.setAlpha(floatValue);
                }
                ViewGroup viewGroup = layoutManager3.fadeGroup;
                if (viewGroup != null) {
                    viewGroup.setAlpha(floatValue);
                }
                ViewGroup viewGroup2 = layoutManager3.secondFadeGroup;
                if (viewGroup2 != null) {
                    viewGroup2.setAlpha(floatValue);
                    return;
                }
                return;
            case 3:
                ControlsLayoutManager layoutManager4 = (ControlsLayoutManager) this.target;
                Objects.requireNonNull(layoutManager4);
                float floatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view2 = layoutManager4.fadeView;
                if (view2 != null) {
                    view2.setAlpha(floatValue2);
                }
                ViewGroup viewGroup3 = layoutManager4.fadeGroup;
                if (viewGroup3 != null) {
                    viewGroup3.setAlpha(floatValue2);
                }
                ViewGroup viewGroup4 = layoutManager4.secondFadeGroup;
                if (viewGroup4 != null) {
                    viewGroup4.setAlpha(floatValue2);
                    return;
                }
                return;
            default:
                // This branch handles every code other than 0 to 3, so the target must really be a
                // DefaultTimeBar here.
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) this.target;
                int i = DefaultTimeBar.a0;
                Objects.requireNonNull(defaultTimeBar);
                defaultTimeBar.N = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                defaultTimeBar.invalidate(defaultTimeBar.g);
                return;
        }
    }

    /**
     * Uses type 4 so that every frame takes the default branch.
     */
    public AnimatorUpdateListener(DefaultTimeBar defaultTimeBar) {
        this.type = 4;
        this.target = defaultTimeBar;
    }

    /**
     * i must be 0 to 3. Any other value sends frames to the default branch, where the manager is
     * cast to DefaultTimeBar and the first update throws ClassCastException.
     */
    public AnimatorUpdateListener(ControlsLayoutManager layoutManager, int i) {
        this.type = i;
        this.target = layoutManager;
    }
}
