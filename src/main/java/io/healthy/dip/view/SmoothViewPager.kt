/*
 * ViewPager that uses reflection to replace its private mScroller with a scroller that has a
 * decelerating interpolator and a fixed 1000 ms duration for every scroll. If the reflection
 * throws, the stack trace is printed and the default scroller stays in use. While measuring, it
 * also records the greatest natural child height in maxPageHeight.
 */
package io.healthy.dip.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

import androidx.viewpager.widget.ViewPager

import java.lang.reflect.Field

import kotlin.math.max

class SmoothViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    class FixedDurationScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 1000) // Speed Seite - Seite
        }
    }

    /**
     * Only ever grows, since it is never reset, so it keeps the tallest height measured so far
     * even after pages shrink.
     */
    var maxPageHeight: Int = 0
        private set


    init {
        try {
            val scroller: Field = ViewPager::class.java.getDeclaredField("mScroller")
            scroller.isAccessible = true
            scroller.set(this, FixedDurationScroller(context))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Get the max view height
        val childCount = childCount
        var i = 0
        while (i < childCount) {
            val child = getChildAt(i)
            // An UNSPECIFIED height lets each child report its natural height. super.onMeasure
            // then re-measures with the real specs, so this value does not size the pager itself.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            maxPageHeight = max(child.measuredHeight, maxPageHeight)
            i++
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
