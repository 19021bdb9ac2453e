package unnamed

import io.healthy.dip.dob.DobContext
import io.healthy.urine.model.State

/** The date-of-birth screen (DobActivity); redrawn when the tab changes. */
interface DobView {
    fun refreshView()
}

/**
 * The date-of-birth step: its chat ("chat_input_dob") comes first, and the chat's Continue
 * button moves to the validation tab, where DobValidationFragment checks the date.
 */
class DobViewModel(
    @JvmField val appModel: AppModel,
    @JvmField val appUtils: AppUtils,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val chatHistory: ChatHistory,
    @JvmField var view: DobView?,
) : ChatSession.EventListener {
    /** The tab asked for; movedToState makes it the shown one. */
    var mode: DobContext.Tab = DobContext.Tab.CHAT
    val state = DobContext()
    val chat = FlowController(
        ChatItemGroups(appUtils.loadJson("chat_input_dob"), emptyMap<String, Any>(), null),
        chatHistory,
        analytics.emptyHelper,
        isSoundOn = (appModel.state as State).scanFlowState.isSoundOn
    )

    init {
        chat.listener = this
        state.dobInput = chat
    }

    fun movedToState() {
        state.tab = mode
        view?.refreshView()
    }

    override fun onTrigger(name: String, value: Any?) {
        if (name == "CONTINUE") {
            analytics.logEvent(false, AnalyticsEvent.DOB_CHAT_CONTINUE_CLICK)
            mode = DobContext.Tab.VALIDATION
            movedToState()
        }
    }

    override fun onReport() {
        ModelKt.reportSoundState(appModel, analytics)
    }
}
