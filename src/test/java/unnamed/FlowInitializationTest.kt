/*
 * Drives FlowInitializationManagerImpl.initializeFlow against a BackendServer on a free local
 * port, using real app collaborators (model, preferences, JSON file storage, order manager,
 * questionnaire repository) built on the Robolectric application. The model listener set in
 * manager() appends each dispatched state's initialization step to states, so the tests can assert
 * the order of steps. The signed-in test signs in first and clears states, so only the flow's own
 * steps are compared. The other test runs with no session and expects a single FAILED state and no
 * order.
 */
package unnamed

import android.app.Application
import io.healthy.dip.core.Server
import io.healthy.dip.questionnaire.QuestionnaireRepository
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.model.PreScanFlowState.InitializationFlowState
import io.healthy.urine.model.State
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Session start-up (initializeFlow) against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowInitializationTest {
    /**
     * Port 0 lets the server pick a free port; backend.port() then supplies the base URL for
     * configuration.
     */
    private val backend = BackendServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val model = AppModel(AppStateReducer.reducer)
    private val appUtils = AppUtils(context)
    private val preferences = PrefsStore(context)
    private val storage = JsonFileStorage(context, preferences)
    private val orderManager = OrderManager(storage)
    /**
     * Filled by the listener installed in manager(). Repeated states are kept, which is why the
     * first test compares distinct values.
     */
    private val states = mutableListOf<InitializationFlowState>()

    @After
    fun stop() = backend.stop()

    /**
     * A dynamic proxy whose handler returns null for every method, giving AppConfiguration
     * lifecycle callbacks that do nothing.
     */
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
    private val configuration = AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks)
    private val server = UrineApiServer(model, NetworkService(appUtils), configuration)

    private fun manager(): FlowInitializationManagerImpl {
        val questionnaires = QuestionnaireRepository(Server(model, appUtils, configuration), server, preferences, storage)
        // The listener is installed here, so states only collects dispatches made after manager()
        // is called.
        model.listener = { state -> states += state.preScanFlowState.initializationFlowState }
        return FlowInitializationManagerImpl(model, server, DispatchersProvider(), orderManager, NextFlowRepositoryImpl(server),
            questionnaires, appUtils, AnalyticsTracker(MixpanelTracker(context, null)))
    }

    private fun signIn() = signIn(server, backend, model, "+447700900123")

    @Test
    fun signedInFlowRunsToDoneWithTheServersOrder() = runBlocking {
        val manager = manager()
        signIn()
        // Drops the states recorded during sign-in, so the assertion sees only initializeFlow's
        // steps.
        states.clear()
        manager.initializeFlow()
        // The init response is applied while still INITIAL, then each step moves the state on.
        assertEquals(
            listOf(InitializationFlowState.INITIAL, InitializationFlowState.CAN_START_PERFORMED, InitializationFlowState.FLOW_CONFIGURATION_PERFORMED,
                InitializationFlowState.NEXT_FLOW_PERFORMED, InitializationFlowState.QUESTIONNAIRES_FETCHING_PERFORMED,
                InitializationFlowState.DONE),
            states.distinct()
        )
        // The server's order is adopted and saved; nextFlow moved it to eligibility.
        val order = orderManager.currentOrder!!
        assertEquals(Order.OrderStatus.ELIGIBILITY, order.status)
        // A fresh OrderManager over the same storage reads the order back, which shows the order
        // was written to storage.
        assertEquals(order.id, OrderManager(storage).currentOrder?.id)
        // The questionnaires fetched for an eligibility order are kept on disk.
        assertTrue(File(context.filesDir, "questionnaires").list()!!.any { it.startsWith("ELIGIBILITY") })
    }

    @Test
    fun unauthorizedInitFailsAndKeepsNoOrder() = runBlocking {
        manager().initializeFlow()
        // No sign-in precedes this call, so FAILED is the only state the listener records.
        assertEquals(listOf(InitializationFlowState.FAILED), states)
        assertEquals(InitializationFlowState.FAILED, (model.state as State).preScanFlowState.initializationFlowState)
        assertNull(orderManager.currentOrder)
    }
}
