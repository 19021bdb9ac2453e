package unnamed

import android.text.Editable
import io.healthy.dip.questionnaire.form_view.FormLayout

/** Reports each edit of a form field back to its FormLayout, which passes on the form's validity. */
class FormTextWatcher(private val formLayout: FormLayout) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        formLayout.onValidityChanged?.invoke(formLayout.isValid())
    }
}
