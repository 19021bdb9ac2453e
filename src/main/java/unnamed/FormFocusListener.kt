package unnamed

import android.view.View

/** Passes focus changes of a form field's edit text to FormFieldView.onFocusChanged. */
class FormFocusListener(private val fieldView: FormFieldView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) = FormFieldView.onFocusChanged(fieldView, v, hasFocus)
}
