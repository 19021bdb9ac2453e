/*
 * Hosts a questionnaire: it creates a QuestionnaireController, registers itself as that
 * controller's navigator, and turns each question type into a bound view or dialog. The host
 * supplies the content through stateCallback and the questionnaire id and version through
 * metaDataCallback. Answers return to the controller through the clickCallback that every builder
 * receives. Question views swap between two frames: the outgoing child moves to
 * questionnaireFrameAlt and slides out while the new one slides into questionnaireFrame, and the
 * alternate frame is cleared when the slide-in ends. Back presses go to the controller first and
 * reach backCallback only when the controller does not handle them.
 */
package io.healthy.dip.questionnaire

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import io.healthy.dip.R
import io.healthy.dip.questionnaire.base.TopBar
import java.util.Calendar
import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.Answer
import unnamed.App
import unnamed.AppComponent
import unnamed.BaseAlertFragment
import unnamed.BaseDialog
import unnamed.BooleanAnswer
import unnamed.BooleanQuestion
import unnamed.LayoutBottomSheetFragment as BottomSheetDialogFragment
import unnamed.DateAnswer
import unnamed.DateQuestion
import unnamed.DatePickerView
import unnamed.DialogHelper
import unnamed.ExplanationModifications
import unnamed.ExplanationNegativeClick
import unnamed.ExplanationPositiveClick
import unnamed.Form
import unnamed.MatrixAnswer
import unnamed.MultiSelectAnswer
import unnamed.MultiSelectQuestion
import unnamed.MultiSelectView
import unnamed.OptionsDialog
import unnamed.QuestionnaireBackCallback
import unnamed.QuestionnaireBottomSheet
import unnamed.QuestionnaireContent
import unnamed.QuestionnaireController
import unnamed.QuestionnaireDialog
import unnamed.QuestionnaireState
import unnamed.SelectablesDialog
import unnamed.SingleSelectOption
import unnamed.SingleSelectQuestion
import unnamed.SlideInterpolator
import unnamed.startChatSupport

class QuestionnaireFragment : BaseAlertFragment(), QuestionnaireController.QuestionnaireNavigator {
    lateinit var questionnaireVM: QuestionnaireController
    /**
     * Must be set before showForm or elaborate runs; both throw IllegalStateException when it is
     * null or returns null.
     */
    var metaDataCallback: (() -> QuestionnaireState)? = null
    /**
     * Read once, in onViewCreated. A null callback or result leaves the questionnaire null, so no
     * first question is dispatched and the top bar's maximum is never set.
     */
    var stateCallback: (() -> QuestionnaireContent?)? = null
    var backCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before the base fragment is created.
        val component = App.component as AppComponent
        alertManager = component.provideAlertManager()
        analytics = component.analyticsProvider.get()
        alertUiState = component.alertUiStateProvider.get()
        component.initAlerts()
        // A new controller is built on every onCreate, with its own analytics instance taken from
        // the provider.
        questionnaireVM = QuestionnaireController(component.analyticsProvider.get())
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.questionnaire_fragment, container, false)
    }

    override fun onStart() {
        // Attaches only if no navigator is set. Because onStop always clears it, a stop/start
        // cycle re-registers this fragment.
        if (questionnaireVM.navigator == null) {
            questionnaireVM.navigator = this
        }
        super.onStart()
    }

    override fun onStop() {
        questionnaireVM.navigator = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before dispatchQuestion so the navigator is in place when the first question is
        // dispatched.
        questionnaireVM.navigator = this
        questionnaireVM.questionnaire = stateCallback?.invoke()
        questionnaireVM.questionnaire?.firstQuestion()?.run {
            questionnaireVM.dispatchQuestion(this.id, this.questionIndex, true)
        }
        questionnaireVM.questionnaire?.firstQuestion()?.run {
            // The progress maximum comes from the first question's maxQuestions. For example, 12
            // lets setProgress2 values run up to 12.
            requireView().findViewById<TopBar>(R.id.questionsTopBar).setMaxProgress(this.maxQuestions)
        }
        // back() returning false means the controller did not handle the step, so the host's
        // backCallback gets it.
        requireView().findViewById<TopBar>(R.id.questionsTopBar).onBackClick = {
            if (!questionnaireVM.back()) {
                backCallback?.invoke()
            }
        }
        // The system back callback is tied to viewLifecycleOwner, so it is removed together with
        // the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, QuestionnaireBackCallback(this))
    }

    /**
     * Forward transition: reverse is false, so the new view starts at -width and the old one moves
     * to +width. With a 1080 px frame, the new view slides from -1080 to 0 while the old one
     * slides from 0 to 1080.
     */
    override fun showView(view: View) {
        // The current child is captured before removeAllViews, because a view can have only one
        // parent and must be detached before it is added to the alternate frame.
        val currentView = requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).getChildAt(0)
        requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.questionnaireFrameAlt).addView(currentView)
        requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).addView(view)
        slideOutView(requireView().findViewById(R.id.questionnaireFrameAlt), false)
        slideInView(requireView().findViewById(R.id.questionnaireFrame), false) {
            // Runs only after the slide-in ends. The outgoing view is dropped, and onShown is
            // called only for BaseDialog views.
            requireView().findViewById<FrameLayout>(R.id.questionnaireFrameAlt).removeAllViews()
            if (view is BaseDialog) {
                view.onShown()
            }
        }
    }

    /**
     * Backward transition: reverse is true, so the new view enters from +width and the old one
     * leaves toward -width.
     */
    override fun hideView(view: View) {
        val currentView = requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).getChildAt(0)
        if (currentView == null) {
            // Nothing is shown yet, so the view is added without animation.
            requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).addView(view)
            (view as BaseDialog).onShown()
        } else {
            requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.questionnaireFrameAlt).addView(currentView)
            requireView().findViewById<FrameLayout>(R.id.questionnaireFrame).addView(view)
            slideOutView(requireView().findViewById(R.id.questionnaireFrameAlt), true)
            slideInView(requireView().findViewById(R.id.questionnaireFrame), true) {
                requireView().findViewById<FrameLayout>(R.id.questionnaireFrameAlt).removeAllViews()
                if (view is BaseDialog) {
                    view.onShown()
                }
            }
        }
    }

    override fun setProgress2(progress: Int) {
        requireView().findViewById<TopBar>(R.id.questionsTopBar).setProgress(progress)
    }

    /**
     * Each builder creates a fresh view bound to the question, the previous answer (which may be
     * null) and clickCallback. It returns the view without showing it.
     */
    override fun processBoolean(bulletsQuestion: BooleanQuestion, answer: BooleanAnswer?, clickCallback: (Answer) -> Unit): OptionsDialog {
        val previewsDialog = OptionsDialog(requireContext())
        previewsDialog.bind(bulletsQuestion, answer, clickCallback)
        return previewsDialog
    }

    override fun showSingleSelect(singleSelectQuestion: SingleSelectQuestion, answer: SingleSelectOption?, clickCallback: (Answer) -> Unit): MultiSelectView {
        val view = MultiSelectView(requireContext())
        // The trailing lambda runs on an explanation click. It always logs the event, but shows
        // the bottom sheet only when the question has an explanation and the fragment still has an
        // activity.
        view.bind(singleSelectQuestion, answer, clickCallback) {
            analytics.logEvent(false, AnalyticsEvent.QUESTION_EXPLANATION_CLICKED)
            singleSelectQuestion.explanation?.let {
                activity?.run {
                    BottomSheetDialogFragment.show(
                        this,
                        R.layout.question_explanation_bottom_sheet,
                        AnalyticsEvent.QUESTION_EXPLANATION_POP_UP_TIME,
                        true
                    ).apply {
                        // Both buttons get listeners tagged "Question Explanation", and
                        // ExplanationModifications receives the explanation itself.
                        setClickListener(
                            R.id.positive_button,
                            ExplanationPositiveClick(
                                this,
                                "Question Explanation",
                            )
                        )
                        setClickListener(
                            R.id.negative_button,
                            ExplanationNegativeClick(
                                this,
                                "Question Explanation",
                            )
                        )
                        setModifications(ExplanationModifications(it))
                    }
                }
            }
        }
        return view
    }

    override fun showMultiSelect(selectableQuestion: MultiSelectQuestion, answer: MultiSelectAnswer?, clickCallback: (Answer) -> Unit): SelectablesDialog {
        val view = SelectablesDialog(requireContext())
        view.bindData(selectableQuestion, answer, clickCallback)
        return view
    }

    /**
     * Holds the most recent picker; each date callback replaces it with a new dialog.
     */
    var datePickerDialog: DatePickerDialog? = null
    override fun showForm(formQuestion: Form, answer: MatrixAnswer?, clickCallback: (Answer) -> Unit): QuestionnaireDialog {
        val questionView = QuestionnaireDialog(requireContext())

        // Fails fast instead of binding a form with no questionnaire id or version.
        val metaData = metaDataCallback?.invoke()
            ?: throw IllegalStateException("Questionnaire meta data callback is null")
        questionView.bindQuestionnaire(
            metaData.questionnaireId,
            metaData.version,
            formQuestion,
            answer,
            clickCallback,
            { alertDialog, settings ->
                val fragmentAnalytics = analytics
                activity?.let {
                    val dialog = AlertDialogFragment(it, alertDialog, fragmentAnalytics)
                    settings(dialog)
                    DialogHelper.showDialog(it.supportFragmentManager, dialog, "")
                    dialog
                }
            },
            {
                // Opens support chat on the hosting activity; does nothing if the fragment is
                // detached.
                activity?.startChatSupport(true)
            }
        )

        return questionView
    }

    override fun elaborate(question: Form, answer: MatrixAnswer?, clickCallback: (Answer) -> Unit) {
        // The question, answer, questionnaire id and version go into the sheet's arguments bundle.
        // The trailing ?: branch throws when the metadata callback is null or returns null.
        metaDataCallback?.invoke()?.run {
            val activity = requireActivity() as AppCompatActivity
            QuestionnaireBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("ARGS_QUESTION", question)
                    putSerializable("ARGS_ANSWER", answer)
                    putString("ARGS_QUESTIONNAIRE_ID", this@run.questionnaireId)
                    putInt("ARGS_QUESTIONNAIRE_VERSION", this@run.version)
                }
            }.run {
                show(activity.supportFragmentManager, null)
                // The listener is attached after show() is called. It forwards each MatrixAnswer
                // from the sheet to clickCallback.
                this.answerListener = { answerText: MatrixAnswer -> clickCallback(answerText) }
            }
        } ?: kotlin.run {
            throw IllegalStateException("Questionnaire meta data callback is null")
        }

    }

    override fun processTextInput(datePickerQuestion: DateQuestion, answer: DateAnswer?, clickCallback: (Answer) -> Unit): DatePickerView {
        return DatePickerView(requireContext()).apply {
            bind(datePickerQuestion, answer, clickCallback)
            // The picker opens at the given calendar's year, month and day. Calendar.MONTH is
            // zero-based, which matches what DatePickerDialog expects.
            setOnDateCallback { listener, calendar, minDate, maxDate ->
                datePickerDialog = DatePickerDialog(
                    requireContext(),
                    listener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                )

                datePickerDialog?.run {
                    // Each bound is applied only when present, using its time value in
                    // milliseconds as DatePicker requires.
                    maxDate?.let {
                        this.datePicker?.maxDate = it.time
                    }

                    minDate?.let {
                        this.datePicker?.minDate = it.time
                    }
                    this.show()
                }
            }
        }
    }


    /**
     * Animates translationX from multiplier × width to 0 over 300 ms. If the view has not been
     * laid out yet, its width is 0 and nothing visibly moves.
     */
    fun slideInView(view: View, reverse: Boolean, afterAnimation: (() -> Unit)?) {
        val multiplier = if (reverse) 1f else -1f
        val animator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            multiplier * view.width.toFloat(),
            0f
        )
        animator.interpolator = SlideInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Android also calls onAnimationEnd after a cancel, so afterAnimation still runs if
            // the slide is interrupted.
            override fun onAnimationEnd(animation: Animator) {
                afterAnimation?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.duration = 300
        animator.start()
    }

    /**
     * Mirrors slideInView from 0 to ±width, with the direction flipped by reverse. It has no
     * completion callback; the alternate frame is cleared by slideInView's callback.
     */
    fun slideOutView(view: View, reverse: Boolean) {
        val multiplier = if (reverse) -1f else 1f
        val animator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            0f,
            multiplier * view.width.toFloat()
        )
        animator.interpolator = SlideInterpolator()
        animator.duration = 300
        animator.start()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
