package unnamed

import android.content.Context
import android.content.res.Resources
import io.healthy.urine.model.State

/**
 * The welcome lobby's model: it watches the flow's start-up for the lobby and decides what the
 * "Start test" button does. A blocked flow shows the server's custom block alert; otherwise the
 * camera permission is asked for once the client is ready.
 */
class WelcomeViewModel(
    val dispatchers: DispatchersProvider,
    model: AppModel,
    registry: Source,
    context: Context,
    resources: Resources,
    appUtils: AppUtils,
    val preferences: PrefsStore,
    tracker: AnalyticsTracker,
    serializer: JsonFileStorage,
) : FlowViewModel(model, registry, context, resources, appUtils, preferences, tracker, serializer) {

    /** The welcome lobby's answers to the alerts this model raised. */
    interface Presenter {
        fun onFlowCompleted()

        fun onDismissRequested()
    }

    val state = StateLiveData()

    /** The alert on screen that the user has not yet acted on. */
    var lastResult: FlowAlert? = null

    private val preScanFlowState get() = (flowState.value as State).preScanFlowState

    /** Tells the watchers whether the flow start-up has finished. */
    suspend fun collectEvents() {
        state.post(StateEvent(isInitialized = preferences.isFlowInitialized))
    }

    fun onStartTestClicked() {
        resources.logEvent(false, AnalyticsEvent.WELCOME_BUTTON_START)
        val params = preScanFlowState.customBlockFlowAlertParams
        if (!preScanFlowState.blockFlow.isNullOrEmpty() && params != null) {
            listener?.showAlert(params)
        } else {
            notifyIfReady()
        }
    }

    /** The hidden skip: only where the server enabled the demo skip, the flow counts as done. */
    fun onBackdoorLongClick() {
        if (preScanFlowState.enabledDemoSkip) {
            (listener as? Presenter)?.onFlowCompleted()
        }
    }
}
