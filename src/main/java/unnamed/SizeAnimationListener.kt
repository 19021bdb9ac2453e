/*
 * Resizes a view on each animation frame: the width becomes w plus dw times the animated value,
 * and the height likewise. For example, w=100, dw=50 and a value of 0.5 give 125.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View

class SizeAnimationListener(private val dw: Int?, private val dh: Int?,
                            private val targetView: View, private val w: Int, private val h: Int): ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val multiplier: Float = animator.animatedValue as Float
        dw?.let {
            targetView.layoutParams.width = w + (dw * multiplier).toInt()
        }
        dh?.let {
            targetView.layoutParams.height = h + (dh * multiplier).toInt()
        }
        // Assigning the same params back makes the view request a new layout.
        targetView.layoutParams = targetView.layoutParams
    }
}
