package io.healthy.dip.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The PIN code field of CodeInputView; it knows how many digits the code has. */
class PinCodeEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    var maxLength = 0
        private set

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }
}
