package unnamed

import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.dip.questionnaire.QuestionnaireRepository.QuestionType
import io.healthy.dip.symptoms.SymptomsState
import io.healthy.urine.model.State
import org.json.JSONObject

/** What the symptoms screen is told to do. */
interface SymptomsListener {
    fun refresh()
    fun requestInAppReview()
    fun openSupport(isSubmitted: Boolean)
    fun finishToHome()
}

/** Cancelling the order stops its answers being sent. */
class OrderService(private val repository: QuestionnaireRepository) {
    fun cancelOrder(orderId: String) = repository.cancelPending(orderId)
}

/**
 * The symptoms questionnaire; once it is complete the screen turns to a short chat while the
 * symptoms and eligibility answers are sent (setQuestionnaireAnswers). Sent, the order awaits its
 * diagnosis: it asks for an in-app review and goes home, to the diagnosis lobby; a failure shows its alert
 * (no network, a retryable server error, or one that offers support).
 */
class SymptomsViewModel(
    private val model: AppModel,
    private val repository: QuestionnaireRepository,
    private val appUtils: AppUtils,
    @Suppress("unused") private val preferences: PrefsStore,
    @JvmField val analytics: AnalyticsTracker,
    private val chatHistory: ChatHistory,
    @JvmField val orderManager: OrderManager,
    chat: ChatSession?,
) : QuestionnaireContent.Listener, QuestionnaireRepository.QuestionnaireListener {
    val state = SymptomsState()
    var listener: SymptomsListener? = null
    val orderService = OrderService(repository)
    private var sending = false
    private var submitted = false

    /** The sending chat, made when the questionnaire is complete. */
    var chatSession: ChatSession = chat ?: FlowController(
        ChatItemGroups(appUtils.loadJson("chat_input_symptoms")), chatHistory, analytics.emptyHelper,
        isSoundOn = (model.value as State).scanFlowState.isSoundOn,
    )

    var mode: SymptomsState.Mode
        get() = state.mode
        set(value) {
            state.mode = value
            state.chat = if (value == SymptomsState.Mode.CHAT) chatSession else null
        }

    var error: SymptomsState.Error?
        get() = state.errorState
        set(value) {
            state.errorState = value
        }

    init {
        val data = repository.getSymptomsAnswers() ?: run {
            repository.initializeFromTemplate(QuestionType.SYMPTOMS)
            repository.getSymptomsAnswers()!!
        }
        state.chatState = QuestionnaireNavigator(data.questions!!, data.answers, data.selectedIds).also { it.listener = this }
        state.firstStep = repository.questionnaireState(QuestionType.SYMPTOMS)
    }

    override fun onStateChanged(isComplete: Boolean, answers: JSONObject) {
        repository.updateAnswers(QuestionType.SYMPTOMS, true, answers)
        if (isComplete && mode == SymptomsState.Mode.QUESTIONNAIRE) {
            mode = SymptomsState.Mode.CHAT
            submit()
            listener?.refresh()
        }
    }

    override fun onHistoryChanged(history: List<Int>) = repository.setSelectedIds(QuestionType.SYMPTOMS, history)

    override fun onBlockingOption() {}

    /** Sends the answers, unless they are on their way, sent, or waiting on an alert. */
    fun submit() {
        if (mode != SymptomsState.Mode.CHAT || sending || submitted || error != null) return
        val orderId = orderManager.currentOrder?.id ?: return
        sending = true
        repository.submitAnswers(orderId, this)
    }

    override fun onSuccess() {
        sending = false
        submitted = true
        orderManager.updateStatus(Order.OrderStatus.PENDING_DIAGNOSIS)
        repository.saveAll()
        listener?.requestInAppReview()
        listener?.finishToHome()
    }

    override fun onFailure(retryable: Boolean) {
        sending = false
        error = when {
            !appUtils.isNetworkAvailable() -> SymptomsState.Error.NO_NETWORK
            retryable -> SymptomsState.Error.SERVER_WARNING
            else -> SymptomsState.Error.SERVER_CANCEL
        }
        listener?.refresh()
    }

    /** A cancelled order awaiting its diagnosis stops here; the user is sent home. */
    fun cancel() {
        orderManager.currentOrder?.id?.let { orderService.cancelOrder(it) }
        listener?.finishToHome()
    }
}
