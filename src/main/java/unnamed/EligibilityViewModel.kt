package unnamed

import io.healthy.dip.eligibility.EligibilityState
import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.urine.model.State
import org.json.JSONObject

/** What the eligibility screen is told to do. */
interface EligibilityView {
    fun refreshView()
    fun animateToInstructions()
    fun openSymptoms()
    fun pushSummaryFragment()
    fun showCancelConfirmation()
    fun close()
}

/** Eligibility: the model's state must be loaded before a screen reads it as the app's State. */
object AppModelChecks {
    @JvmStatic
    fun ensureLoaded(model: AppModel) {
        check(model.value is State) { "The app's state is not loaded" }
    }
}

/**
 * Eligibility, as a chat (ONLINE) that leads into the questionnaire or as the questionnaire
 * alone (BOOTS_IR). The answers are kept in the questionnaire repository as they change; a
 * deal-breaker answer shows the summary screen; once the questionnaire is complete the flow goes
 * on: to the symptoms questionnaire (BOOTS_IR, whose sending carries these answers too) or to the
 * dipping instructions (ONLINE).
 */
class EligibilityViewModel(
    @JvmField val appModel: AppModel,
    @JvmField val appUtils: AppUtils,
    private val repository: QuestionnaireRepository,
    @Suppress("unused") private val source: Source,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val chatHistory: ChatHistory,
) : QuestionnaireContent.Listener, ChatSession.EventListener {
    val state = EligibilityState()
    var view: EligibilityView? = null
    var channel: EligibilityState.EligibilityChannel? = null
    var step = EligibilityState.EligibilityStep.CHAT
    lateinit var chat: FlowController
    var questionnaireNavigator: QuestionnaireNavigator? = null
    private var finished = false

    /** The eligibility questionnaire's data, begun from its template when nothing is answered yet. */
    val questionnaire = Current {
        repository.getEligibilityAnswers() ?: run {
            repository.initializeFromTemplate(QuestionnaireRepository.QuestionType.ELIGIBILITY)
            repository.getEligibilityAnswers()
        }
    }

    fun interface Current {
        fun current(): EligibilityData?
    }

    fun movedToState() {
        state.step = step
        state.channel = channel
        state.chatSession = chat
        state.questionnaireState = questionnaireNavigator
        state.bootsSession = repository.questionnaireState(QuestionnaireRepository.QuestionType.ELIGIBILITY)
        view?.refreshView()
    }

    override fun onStateChanged(isComplete: Boolean, answers: JSONObject) {
        repository.updateAnswers(QuestionnaireRepository.QuestionType.ELIGIBILITY, true, answers)
        if (isComplete && !finished) {
            finished = true
            if (channel == EligibilityState.EligibilityChannel.ONLINE) view?.animateToInstructions() else view?.openSymptoms()
        }
    }

    override fun onHistoryChanged(history: List<Int>) {
        repository.setSelectedIds(QuestionnaireRepository.QuestionType.ELIGIBILITY, history)
    }

    override fun onBlockingOption() {
        analytics.logEvent(true, AnalyticsEvent.REACHED_DEAL_BREAKER, questionnaireNavigator?.currentStep()?.question?.key)
        view?.pushSummaryFragment()
    }

    /** The chat's button that ends it leads into the questionnaire. */
    override fun onTrigger(name: String, value: Any?) {
        analytics.logEvent(false, AnalyticsEvent.ELIGIBILITY_LETS_GO_CLICK, true)
        step = EligibilityState.EligibilityStep.QUESTIONNAIRE
        movedToState()
    }

    override fun onReport() {}
}
