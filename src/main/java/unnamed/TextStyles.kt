package unnamed

import android.widget.TextView
import androidx.core.widget.TextViewCompat

object TextStyles {
    /** Gives the field the text appearance and the background of the style. */
    @JvmStatic
    fun applyStyle(view: TextView, styleRes: Int) {
        TextViewCompat.setTextAppearance(view, styleRes)
        BackgroundHelper.setBackgroundStyle(view, styleRes)
    }
}
