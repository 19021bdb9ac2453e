package unnamed

import android.view.View

object BackgroundHelper {
    /** Gives the view the android:background of the style. */
    @JvmStatic
    fun setBackgroundStyle(view: View, styleRes: Int) {
        val values = view.context.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.background))
        view.background = values.getDrawable(0)
        values.recycle()
    }
}
