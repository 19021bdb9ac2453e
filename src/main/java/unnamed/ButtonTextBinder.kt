package unnamed

import android.widget.TextView

/** Sizes the onboarding button for its style: the button is at least as wide as the style's label. */
object ButtonTextBinder {
    @JvmStatic
    fun bindText(button: TextView, labelRes: Int) {
        val label = button.context.getString(labelRes)
        button.minWidth = button.paint.measureText(label).toInt() + button.compoundPaddingLeft + button.compoundPaddingRight
    }
}
