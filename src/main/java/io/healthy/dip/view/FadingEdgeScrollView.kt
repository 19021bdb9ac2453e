/*
 * NestedScrollView whose top fading edge strength is always 0, so no fade is drawn along its top
 * edge.
 */
package io.healthy.dip.view

import android.content.Context
import android.util.AttributeSet

import androidx.core.widget.NestedScrollView

class FadingEdgeScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    public override fun getTopFadingEdgeStrength(): Float {
        return 0.0f
    }
}
