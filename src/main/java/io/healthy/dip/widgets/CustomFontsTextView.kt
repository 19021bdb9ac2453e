package io.healthy.dip.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view. Its font comes from the layout's or style's fontFamily, which
 * AppCompatTextView loads (res/font included); callers use it as a plain TextView.
 */
open class CustomFontsTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
