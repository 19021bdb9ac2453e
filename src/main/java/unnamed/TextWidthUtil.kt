package unnamed

import android.text.Layout
import android.text.StaticLayout
import android.view.ViewGroup
import android.widget.TextView

object TextWidthUtil {
    /**
     * The narrowest width (with the view's padding) at which the text still takes as few lines as
     * on the whole screen width less [insets]; WRAP_CONTENT when it fits on one line.
     */
    @JvmStatic
    fun measureWidth(view: TextView, insets: Int): Int {
        var width = view.resources.displayMetrics.widthPixels - insets - view.paddingLeft - view.paddingRight
        val lines = layout(view, width).lineCount
        if (lines <= 1) return ViewGroup.LayoutParams.WRAP_CONTENT
        val step = (view.resources.displayMetrics.density * 2).toInt().coerceAtLeast(1)
        while (width > step && layout(view, width - step).lineCount == lines) width -= step
        return width + view.paddingLeft + view.paddingRight
    }

    private fun layout(view: TextView, width: Int): StaticLayout =
        StaticLayout.Builder.obtain(view.text, 0, view.text.length, view.paint, width)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
            .setIncludePad(view.includeFontPadding)
            .build()
}
