/*
 * Shows one questionnaire question as a form in a bottom sheet. The question, a prior answer and
 * questionnaire metadata come from the fragment arguments. The sheet serves as the form view
 * model's callback only between onStart and onStop. Tapping save sends the form answers, with the
 * questionnaire id and version, to the view model. The view model then drives the loader, shows
 * field errors, or delivers the saved answer, which goes to answerListener before the sheet
 * dismisses itself.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.R
import io.healthy.dip.questionnaire.form_view.FormLayout
import io.healthy.dip.widgets.CustomFontsTextView

class QuestionnaireBottomSheet : BottomSheetDialogFragment(), FormViewModel.Callback {
    /**
     * Set in onCreateDialog. While it is null, showAnswer skips the dismiss.
     */
    private var dialog: BottomSheetDialog? = null
    private var question: Form? = null
    private var answer: MatrixAnswer? = null
    lateinit var formVM: FormViewModel
    private lateinit var analytics: AnalyticsTracker
    /**
     * Must be assigned before the view is created, or onViewCreated dismisses the sheet at once. A
     * fragment instance recreated by the system starts with this listener null.
     */
    var answerListener: ((MatrixAnswer) -> Unit)? = null

    /**
     * Dependencies are pulled from App.component at construction, so that component must exist
     * before the sheet is instantiated.
     */
    init {
        (App.component as AppComponent).also { component ->
            formVM = component.formViewModel()
            analytics = component.analyticsProvider.get()
        }
        setStyle(0, R.style.QuestionnaireBottomSheetDialogTheme)
    }

    companion object {
        private const val ARGS_QUESTION = "ARGS_QUESTION"
        private const val ARGS_ANSWER = "ARGS_ANSWER"
        private const val ARGS_QUESTIONNAIRE_ID = "ARGS_QUESTIONNAIRE_ID"
        private const val ARGS_QUESTIONNAIRE_VERSION = "ARGS_QUESTIONNAIRE_VERSION"
    }

    override fun openChatSupport() {
        activity?.also {
            it.startChatSupport(true)
        }
    }

    override fun showLoader() {
        requireView().findViewById<LottieAnimationView>(ViewIds.loaderLottie).startLoaderAnimation(
            requireView().findViewById(ViewIds.animationLayout)
        )
    }

    /**
     * Form updates are posted to the UI thread whatever thread the callback arrives on.
     */
    override fun showErrors(errors: Map<String, String>) {
        requireActivity().runOnUiThread {
            requireView().findViewById<FormLayout>(ViewIds.formWrapper).showErrors(errors)
        }
    }

    /**
     * The listener receives the answer before the dismissal.
     */
    override fun showAnswer(answer: MatrixAnswer) {
        requireActivity().runOnUiThread {
            answerListener?.invoke(answer)
            dialog?.dismiss()
        }
    }

    /**
     * Returns null when the sheet is not attached to an activity. The listener gets the fragment
     * before it is shown, so it can configure it first.
     */
    override fun showAnalyticsDialog(
        request: AlertRequest,
        listener: (AlertDialogFragment) -> Unit
    ): AlertDialogFragment? {
        var alertDialogFragment: AlertDialogFragment? = null
        activity?.also { activity ->
            val fragment = AlertDialogFragment(activity, request, analytics)
            alertDialogFragment = fragment
            listener(fragment)
            fragment.show(activity.supportFragmentManager.beginTransaction(), "")
        }
        return alertDialogFragment
    }

    override fun hideLoader() {
        requireView().findViewById<LottieAnimationView>(ViewIds.loaderLottie).stopLoaderAnimation(
            requireView().findViewById(ViewIds.animationLayout)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(bottomSheetDialog))
        dialog = bottomSheetDialog
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.view_questionnaire_bottom_sheet, container, false)
    }

    /**
     * Pairs with onStop so the view model drops its reference to the sheet once the sheet is no
     * longer started.
     */
    override fun onStart() {
        super.onStart()
        formVM.callback = this
    }

    override fun onStop() {
        formVM.callback = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // With no listener, the saved answer would have nowhere to go, so the sheet closes.
            // This return exits onViewCreated, which skips the dismiss-button setup.
            answerListener ?: return dismissAllowingStateLoss()

            // Without a question the sheet closes itself
            question = getSerializable(ARGS_QUESTION) as Form? ?: run {
                dismissAllowingStateLoss()
                null
            }
            // A null answer leaves the form without prefilled values.
            answer = getSerializable(ARGS_ANSWER) as MatrixAnswer?

            question?.also { question ->
                requireView().findViewById<CustomFontsTextView>(ViewIds.titleText).text = question.title
                val formWrapper = requireView().findViewById<FormLayout>(ViewIds.formWrapper)
                // The callback output is cast to Boolean and toggles the save button as validity
                // changes.
                formWrapper.populateFields(question, answer, FormLayout.FieldAlignment.BOTTOM_DIALOG) { output ->
                    requireView().findViewById<Button>(ViewIds.saveButton).setButtonSelected(output as Boolean)
                }

                formWrapper.findViewById<AppCompatEditText>(ViewIds.formEditText).requestFocusDelayed()

                // A missing id throws instead of saving without metadata. A missing version reads
                // as 0 through Bundle.getInt.
                val questionnaireId = getString(ARGS_QUESTIONNAIRE_ID)
                    ?: throw IllegalStateException("Questionnaire metadata is null")
                val questionnaireVersion = getInt(ARGS_QUESTIONNAIRE_VERSION)

                val saveButton = requireView().findViewById<Button>(ViewIds.saveButton)
                // When nextButton is null, the save button keeps its layout visibility and text.
                question.nextButton?.apply {
                    saveButton.visibility = if (isShown) View.VISIBLE else View.GONE
                    saveButton.text = label
                }

                // Sets the initial state from any prefilled answer, before the user edits
                // anything.
                val isInputValid = requireView().findViewById<FormLayout>(ViewIds.formWrapper).isValid()
                saveButton.setButtonSelected(isInputValid)

                // Answers are read at click time, so the latest edits are sent.
                saveButton.setDebouncedClickListener {
                    val userAnswers = requireView().findViewById<FormLayout>(ViewIds.formWrapper).getFormUserAnswers()
                    formVM.saveAnswer(questionnaireId, questionnaireVersion, question, userAnswers)
                }
            } ?: return
        }

        // This is reached only when arguments are null or a question was shown.
        requireView().findViewById<ImageView>(ViewIds.dismissButton).setOnClickListener { dismiss() }
    }
}
