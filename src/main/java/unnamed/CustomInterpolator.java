/*
 * Animation interpolator base whose subclasses also report a float factor.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class CustomInterpolator implements Interpolator {
    public abstract float getFactor();

}
