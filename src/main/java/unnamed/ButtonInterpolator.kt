package unnamed

import android.animation.TimeInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** The easing of the answer buttons sliding in (Material's fast-out-slow-in curve). */
class ButtonInterpolator : TimeInterpolator {
    private val curve = FastOutSlowInInterpolator()

    override fun getInterpolation(input: Float): Float = curve.getInterpolation(input)
}
