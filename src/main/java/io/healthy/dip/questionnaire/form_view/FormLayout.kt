/*
 * Builds a vertical form of text fields from a Form description, prefilling each field from a
 * MatrixAnswer and reading the entered text back into a new MatrixAnswer. populateFields must run
 * first: it records whether the form is mandatory and fills fieldViews, the list that isValid,
 * showErrors and getFormUserAnswers walk in field order. Error messages and returned answers are
 * matched to fields by field id.
 */
package io.healthy.dip.questionnaire.form_view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import io.healthy.dip.R
import unnamed.Form
import unnamed.FormFieldView
import unnamed.FormTextWatcher
import unnamed.MatrixAnswer

class FormLayout : LinearLayout {

    var onValidityChanged: ((Boolean) -> Unit)? = null

    private var required: Boolean = false
    private val fieldViews = mutableListOf<FormFieldView>()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Creates one FormFieldView per entry of form.fields in iteration order and looks up its
     * prefilled answer under the entry's key; a field without an answer starts empty.
     */
    fun populateFields(
        form: Form,
        answers: MatrixAnswer?,
        fieldAlignment: FieldAlignment,
        onValidityChanged: ((Boolean) -> Unit)?
    ) {
        this.onValidityChanged = onValidityChanged
        this.required = form.mandatory
        form.fields.entries.forEachIndexed { index, formEntry ->
            val field = formEntry.value
            val fieldAnswer = answers?.cells?.get(formEntry.key)
            FormFieldView(context, null, field.prefix, 0).apply {
                formField = field
                findViewById<AppCompatTextView>(R.id.errorTextView).gravity =
                    fieldAlignment.gravity
                findViewById<AppCompatEditText>(R.id.formEditText).apply {
                    setText(fieldAnswer?.text ?: "")
                    hint = field.hint
                    // watcher reports edits back to this layout
                    addTextChangedListener(FormTextWatcher(this@FormLayout))
                    when (field.style) {
                        Form.FormFieldStyle.SINGLE_LINE -> {
                            isSingleLine = true
                            setLines(1)
                            // Replaces only the class of the current inputType, so flags already
                            // set on the EditText are kept.
                            inputType = (inputType and InputType.TYPE_MASK_CLASS.inv()) or
                                    field.keyboardType.toInputType()
                        }
                        Form.FormFieldStyle.MULTI_LINE -> {
                            isSingleLine = false
                            setLines(3)
                            inputType = (inputType and InputType.TYPE_MASK_CLASS.inv()) or
                                    // Multi-line fields show three lines and add the multi-line
                                    // flag to the input class chosen for the field's keyboard
                                    // type.
                                    InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                                    field.keyboardType.toInputType()
                        }
                    }
                    // Only the last field's keyboard action is set to Done; earlier fields keep
                    // the imeOptions they already had.
                    if (index == form.fields.size - 1) {
                        imeOptions = EditorInfo.IME_ACTION_DONE
                    }
                }
            }.also { fieldViews.add(it) }.also {
                addView(it)
            }
        }
    }

    /**
     * A non-mandatory form is always valid; a mandatory one needs every field non-empty, and
     * whitespace counts as content. With no fields the check passes.
     */
    fun isValid(): Boolean {
        if (!required) return true
        return fieldViews.all {
            it.findViewById<AppCompatEditText>(R.id.formEditText).text.isNullOrEmpty()
                .not()
        }
    }


    /**
     * EMAIL combines the text class with the email-address variation, so a SINGLE_LINE email field
     * ends up with the text class, the email variation and any flags the EditText already had.
     */
    private fun Form.KeyboardType.toInputType(): Int {
        return when (this) {
            Form.KeyboardType.DEFAULT -> InputType.TYPE_CLASS_TEXT
            Form.KeyboardType.NUMBERS -> InputType.TYPE_CLASS_NUMBER
            Form.KeyboardType.EMAIL -> InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    /**
     * A field whose id is absent from errors gets its error cleared, so an empty map clears every
     * error.
     */
    fun showErrors(errors: Map<String, String>) {
        fieldViews.forEach { fieldView ->
            val errorMessage = errors[fieldView.formField.id]
            if (errorMessage == null) {
                fieldView.clearError()
            } else {
                fieldView.setError(errorMessage)
            }
        }
    }

    /**
     * Each cell is keyed by its field's id and carries the current text and the field prefix; a
     * field left blank yields an empty string, not a missing cell.
     */
    fun getFormUserAnswers(): MatrixAnswer {
        return mutableMapOf<String, MatrixAnswer.MatrixCell>().apply {
            fieldViews.forEach { fieldView ->
                put(
                    fieldView.formField.id,
                    MatrixAnswer.MatrixCell(
                        id = fieldView.formField.id,
                        text = fieldView.findViewById<AppCompatEditText>(R.id.formEditText).text.toString(),
                        prefix = fieldView.formField.prefix
                    )
                )
            }
        }.let { MatrixAnswer(it) }
    }

    /**
     * gravity aligns each field's error text: centred in the bottom dialog and start-aligned in
     * the question view.
     */
    enum class FieldAlignment(val gravity: Int, drawableRes: Int) {
        BOTTOM_DIALOG(Gravity.CENTER, 2131231172),
        QUESTION_VIEW(Gravity.START, 2131231170)
    }
}
