package io.healthy.dip.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

/**
 * A text view on a rounded background (set by the layout), used for the result card's header
 * subtitle; setDrawable puts an icon before the text.
 */
class RoundedBgTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : CustomFontsTextView(context, attrs, defStyleAttr) {
    fun setDrawable(drawable: Drawable?) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
    }
}
