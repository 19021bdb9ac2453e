/*
 * Adapts an Easing curve to Android's Interpolator by casting the curve's result for each input to
 * float.
 */
package unnamed;

import android.view.animation.Interpolator;

public class CurveInterpolator implements Interpolator {
    public final Easing curve;

    public CurveInterpolator(Easing curve) {
        this.curve = curve;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) curve.ease(input);
    }
}
