package unnamed

import android.app.Application
import io.healthy.dip.dob.DobErrorType
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NetworkService.ApiResult
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The date-of-birth check against the stand-in backend, which keeps the first date it is given. */
@RunWith(RobolectricTestRunner::class)
class DobValidationTest {
    private val backend = BackendServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val model = AppModel(AppStateReducer.reducer)
    private val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
    private val server = UrineApiServer(model, NetworkService(AppUtils(context)),
        AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks))

    @After
    fun stop() = backend.stop()

    private fun submit(vm: DobValidationViewModel, date: String): DobValidationViewModel.DobState {
        vm.submit(date)
        val end = System.currentTimeMillis() + 5000
        while (vm.dobState.loading && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return vm.dobState
    }

    @Test
    fun theFirstDateIsAcceptedAndOthersAreWrongUntilTheAttemptsRunOut() {
        runBlocking {
            val phone = "+447700900124"
            server.sendVerificationCode(SendVerificationCodeRequest(phone))
            val nonce = (server.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
            val session = (server.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
            model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
        }
        val vm = DobValidationViewModel(context, App.component.analyticsProvider.get(), DobRepository(server))

        assertTrue(submit(vm, "1980-01-01T00:00Z").success)
        assertTrue(submit(vm, "1980-01-01T09:30Z").success)
        assertEquals(DobErrorType.WRONG_DOB, submit(vm, "1981-02-03T00:00Z").error)
        assertEquals(DobErrorType.WRONG_DOB, submit(vm, "1981-02-03T00:00Z").error)
        assertEquals(DobErrorType.MAX_ATTEMPTS, submit(vm, "1981-02-03T00:00Z").error)
    }
}
