/*
 * Lets the screen react when Back closes the keyboard: listeners added through addListener run
 * before the input method handles the key, in the order they were added.
 */
package io.healthy.dip.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/** A blood-pressure field that tells its listeners when Back closes the keyboard. */
class MeasurementEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    fun interface OnKeyPreImeListener {
        fun onPreImeKey()
    }

    private val listeners = mutableListOf<OnKeyPreImeListener>()

    fun addListener(listener: OnKeyPreImeListener) {
        listeners.add(listener)
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the release counts, so one press of Back calls each listener once rather than on
        // both key down and key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listeners.forEach { it.onPreImeKey() }
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
