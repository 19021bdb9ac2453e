package unnamed

import android.content.Context
import android.content.res.Resources
import io.healthy.urine.model.PreScanFlowState.InitializationFlowState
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

        /** The order's start-up has finished: the lobby shows the presenter that the order's status names. */
        fun onFlowInitialized()

        /** The camera is granted: the test goes on to the screen that the order's status names. */
        fun onStartTest()
    }

    val state = StateLiveData()

    /** The alert on screen that the user has not yet acted on. */
    var lastResult: FlowAlert? = null

    private val preScanFlowState get() = (flowState.value as State).preScanFlowState

    /**
     * Runs the order's start-up (init, flow configuration, next flow, questionnaires) once per lobby
     * start, then tells the watchers whether it finished. A failed start-up shows the fatal network
     * alert.
     */
    suspend fun collectEvents() {
        if (!preferences.isFlowInitialized) {
            examRepository.initializeFlow()
            if (preScanFlowState.initializationFlowState == InitializationFlowState.DONE) {
                preferences.isFlowInitialized = true
                preferences.flowStartedAt = System.currentTimeMillis()
                (listener as? Presenter)?.onFlowInitialized()
            } else {
                listener?.onClose()
            }
        }
        state.post(StateEvent(isInitialized = preferences.isFlowInitialized))
    }

    fun onStartTestClicked() {
        resources.logEvent(false, AnalyticsEvent.WELCOME_BUTTON_START, context.shouldStartShortFlow())
        val params = preScanFlowState.customBlockFlowAlertParams
        if (!preScanFlowState.blockFlow.isNullOrEmpty() && params != null) {
            listener?.showAlert(params)
        } else {
            startTest()
        }
    }

    /**
     * Asks for the camera where it is not granted yet (the answer comes back here); once it is,
     * and the order's start-up has finished, the test goes on.
     */
    fun startTest() {
        notifyIfReady()
        if (!context.isPermissionRequired() && preferences.isFlowInitialized) {
            (listener as? Presenter)?.onStartTest()
        }
    }

    /** The hidden skip: only where the server enabled the demo skip, the flow counts as done. */
    fun onBackdoorLongClick() {
        if (preScanFlowState.enabledDemoSkip) {
            (listener as? Presenter)?.onFlowCompleted()
        }
    }
}
