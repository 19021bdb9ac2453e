package unnamed

import io.healthy.dip.R
import io.healthy.dip.questionnaire.form_view.FormLayout

/**
 * S2: checks a form question's answers against each field's own rules (minimum and maximum
 * length, pattern) and hands back either the answer or the errors, keyed by field id, to the
 * question view or bottom sheet that shows the form.
 */
class FormViewModel(private val analytics: AnalyticsTracker, private val resources: android.content.res.Resources) {
    @JvmField var view: View? = null
    var callback: Callback? = null

    /** From the question view (QuestionnaireDialog). */
    fun load(questionnaireId: String, version: Int, form: Form, answers: MatrixAnswer) {
        val errors = validate(form, answers)
        if (errors.isEmpty()) view?.showAnswer(answers) else view?.showValidationErrors(errors)
    }

    /** From the bottom sheet of an elaborating form (QuestionnaireBottomSheet). */
    fun saveAnswer(questionnaireId: String, version: Int, form: Form, answers: MatrixAnswer) {
        val errors = validate(form, answers)
        if (errors.isEmpty()) callback?.showAnswer(answers) else callback?.showErrors(errors)
    }

    fun validate(form: Form, answers: MatrixAnswer): Map<String, String> {
        val errors = LinkedHashMap<String, String>()
        form.fields.values.forEach { field ->
            val text = answers.cells[field.id]?.text ?: ""
            val rules = field.localValidation ?: return@forEach
            // A rule without a message of its own gets the app's message for its kind.
            val failed = listOfNotNull(
                rules.minLength?.takeIf { text.length < (it.value.toIntOrNull() ?: 0) }?.to(R.string.form_error_too_short),
                rules.maxLength?.takeIf { text.length > (it.value.toIntOrNull() ?: Int.MAX_VALUE) }?.to(R.string.form_error_too_long),
                rules.regex?.takeIf { !Regex(it.value, RegexOption.IGNORE_CASE).matches(text) }?.to(R.string.form_error_invalid),
            ).firstOrNull()
            if (failed != null) errors[field.id] = failed.first.errorDescription.ifEmpty { resources.getString(failed.second) }
        }
        errors.values.forEach { analytics.logEvent(false, AnalyticsEvent.QUESTIONNAIRE_VALIDATION_ERROR, it) }
        return errors
    }

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showAnswer(answer: MatrixAnswer)
        fun showValidationErrors(validationErrors: Map<String, String>)
        fun enableNextButton()
        fun showAlert(alertRequest: AlertRequest, callback: (AlertDialogFragment) -> Unit): AlertDialogFragment
        fun onShowSupport()
    }

    interface Callback {
        fun openChatSupport()
        fun showLoader()
        fun showErrors(errors: Map<String, String>)
        fun showAnswer(answer: MatrixAnswer)
        fun showAnalyticsDialog(request: AlertRequest, listener: (AlertDialogFragment) -> Unit): AlertDialogFragment?
        fun hideLoader()
    }
}

/** Kinds 25 and 26 of DispatchRunnable: a form's errors, or its accepted answer, reach the question view. */
class FormResultRunnable private constructor(private val questionView: QuestionnaireDialog, private val argument: Any) : Runnable {
    constructor(view: QuestionnaireDialog, errors: Map<String, String>) : this(view, errors as Any)
    constructor(view: QuestionnaireDialog, answer: MatrixAnswer) : this(view, answer as Any)

    override fun run() {
        if (argument is Map<*, *>) {
                @Suppress("UNCHECKED_CAST")
                val errors = argument as Map<String, String>
                questionView.findViewById<FormLayout>(R.id.formWrapper).showErrors(errors)
                val nextButton = questionView.findViewById<android.widget.Button>(R.id.nextButton)
                // The next button is enabled again so the answer can be corrected and resubmitted.
                nextButton.isEnabled = true
        } else {
                val answer = argument as Answer
                questionView.findViewById<FormLayout>(R.id.formWrapper).showErrors(emptyMap())
                questionView.onAnswerChanged.invoke(answer as MatrixAnswer)
        }
    }
}
