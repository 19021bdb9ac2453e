package unnamed

import android.view.View

/** Gives a view the background that a style names. */
object ViewResourceUtils {
    @JvmStatic
    fun apply(view: View, styleRes: Int) {
        val values = view.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.background))
        values.getDrawable(0)?.let { view.background = it }
        values.recycle()
    }
}
