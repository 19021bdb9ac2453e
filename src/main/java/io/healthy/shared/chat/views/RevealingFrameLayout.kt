package io.healthy.shared.chat.views

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.Keep

/**
 * FrameLayout that reveals its child views progressively from left to right.
 *
 * The "progress" property is driven by an ObjectAnimator, which looks up the
 * "setProgress" method by name at runtime. @Keep prevents that name from being
 * obfuscated, which would otherwise break the string-based lookup.
 */
@Keep
class RevealingFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val clippingRectF = RectF()
    /**
     * Linear so the reveal edge moves at a constant speed.
     */
    private val progressAnimator: ObjectAnimator = ObjectAnimator.ofFloat(this, "progress", 0f).apply {
        interpolator = LinearInterpolator()
    }

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    fun animateFill(durationMillis: Long) {
        // Restarts from the current progress rather than 0, so the duration covers only the rest:
        // at 0.5 with 1000 ms, the second half takes 1000 ms.
        if (progressAnimator.isRunning) {
            progressAnimator.cancel()
        }
        progressAnimator.setFloatValues(progress, 1f)
        progressAnimator.duration = durationMillis
        progressAnimator.start()
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn only in the left part: width 400 at progress 0.25 shows the first 100
        // px.
        clippingRectF.right = width * progress
        canvas.clipRect(clippingRectF)
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Sets the height; right is overwritten on every draw.
        clippingRectF.set(0f, 0f, w.toFloat(), h.toFloat())
    }

    fun stopAnimation() {
        progressAnimator.cancel()
    }
}
