package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Holds the troubleshooting chat and turns its triggers into the screen's exits: "HOME" goes
 * back to the start, "SUPPORT" ends the chat for the support chat.
 */
class TroubleshootingViewModel(
    @JvmField val state: AppModel,
    @JvmField val preferences: PrefsStore,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val orderManager: OrderManager,
    @JvmField val chatContentRepository: ChatHistory,
    @JvmField val contentLoader: AppUtils,
) : ChatSession.EventListener {
    /** The running chat as the screen reads it; set by startChat. */
    val currentChat = MutableLiveData<FlowController>()
    lateinit var chat: FlowController

    /** The started screen; null while it is stopped. */
    var host: FlowHost? = null

    fun startChat() {
        currentChat.value = chat
    }

    override fun onTrigger(name: String, value: Any?) {
        when (name) {
            "HOME" -> host?.onHomeRequested()
            "SUPPORT" -> host?.onSessionEnded()
        }
    }

    override fun onReport() {
        ModelKt.reportSoundState(state, analytics)
    }
}
