package unnamed

import android.app.Application
import io.healthy.dip.opening.StartUpTest
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NetworkService.ApiResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking

/** Points the app's component at the stand-in backend, signs a new patient in and starts an order; gives the order's id. */
fun signInWithAnOrder(backend: BackendServer, phone: String): String = runBlocking {
    val callbacks = Proxy.newProxyInstance(BackendServer::class.java.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
    val configuration = AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks)
    @Suppress("UNCHECKED_CAST")
    (App.component.appConfigurationProvider as ScopedSingletonProvider<AppConfiguration>).instance = configuration
    val model = App.component.modelProvider.get()
    val api = UrineApiServer(model, NetworkService(App.component.appUtilsProvider.get()), configuration)
    signIn(api, backend, model, phone)
    (api.startSession(InitRequest(emptyMap(), "examplepartner", null, null, null, null)) as ApiResult.Success).response.orderId!!
}

/** Signs a new patient in through the server's API and stores the session in the model. */
fun signIn(server: UrineApiServer, backend: BackendServer, model: AppModel, phone: String) = runBlocking {
    server.sendVerificationCode(SendVerificationCodeRequest(phone))
    val nonce = (server.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
    val session = (server.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
    model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
}

/**
 * Points a new app component at the stand-in, signs a new patient of the partner in and runs the
 * app's start-up (init with the partner, whose flow the order takes, the next flow, the
 * questionnaires); gives the order's id.
 */
fun startedWithPartner(backend: BackendServer, phone: String, partner: String): String = runBlocking {
    StartUpTest.useBackend(backend)
    val model = App.component.modelProvider.get()
    signIn(App.component.serverProvider.get(), backend, model, phone)
    model.dispatch(SetPartnerAction(partner))
    App.component.registryProvider.get().initializeFlow()
    App.component.orderManagerProvider.get().currentOrder!!.id!!
}
