/*
 * Sizes a SurfaceView to a requested width-to-height ratio. setAspectRatio stores the ratio, fixes
 * the surface buffer size and asks for a new layout. onMeasure then enlarges one side so the view
 * covers the space offered while keeping that ratio, inverting the ratio when that space is taller
 * than wide.
 */
package io.healthy.shared.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    /**
     * Zero means no ratio has been set, and onMeasure then keeps the parent's sizes unchanged.
     */
    private var aspectRatio: Float = 0f

    fun setAspectRatio(width: Int, height: Int) {
        require(width > 0 && height > 0) { "Size cannot be negative" }
        aspectRatio = width.toFloat() / height.toFloat()
        holder.setFixedSize(width, height)
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            val newWidth: Int
            val newHeight: Int
            // With space 1000x1920 and ratio 16/9, actualRatio is 0.5625, and 1000 < 1080, so
            // height stays 1920 and width grows to 1080.
            if (width < height * actualRatio) {
                newHeight = height
                newWidth = (height * actualRatio).roundToInt()
            } else {
                newWidth = width
                newHeight = (width / actualRatio).roundToInt()
            }
            width = newWidth
            height = newHeight
            setMeasuredDimension(width, height)
        }
    }
}
