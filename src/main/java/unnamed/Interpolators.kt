package unnamed

import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/** The app's animation curves: the standard (fast-out, slow-in) curve of the lobby fades. */
object Interpolators {
    @JvmField
    val standard: Interpolator = FastOutSlowInInterpolator()
}
