package unnamed

import android.content.Context
import io.healthy.dip.authentication.AuthService
import io.healthy.dip.authentication.LoginError
import io.healthy.dip.authentication.RegistrationStatus
import androidx.lifecycle.MutableLiveData
import io.healthy.urine.model.State
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The PIN screen's view model. A complete code is checked (validate-verification-code), the nonce
 * it yields is stored and exchanged for the session (session-token, AuthResultHandler), or a
 * patient is created first. The phone number and nonce are read from the state store.
 */
class PincodeValidationViewModelImpl(
    @JvmField val model: AppModel,
    @JvmField val context: Context,
    @JvmField val authService: AuthService
) {
    @JvmField val scope: CoroutineScope = model.scope
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
    @JvmField var view: PinCodeView? = null
    @JvmField var isSubmitting = false
    /** The last sign-in error, which the PIN screen shows under the code field. */
    @JvmField val loginError = MutableLiveData<LoginError?>(null)
    @JvmField var registrationStatus: RegistrationStatus? = null
    @JvmField var pendingRequest: Job? = null

    val phone: String
        get() = checkNotNull((model.state as State).authState.phoneNumber) { "no phone number to validate" }

    val sessionNonce: String
        get() = checkNotNull((model.state as State).authState.sessionNonce) { "no session nonce" }

    /** A complete code is submitted unless a submission is running. */
    fun setCode(code: String) {
        if (code.length == CODE_LENGTH && !isSubmitting) {
            submit(code)
        }
    }

    private fun submit(code: String) {
        isSubmitting = true
        loginError.value = null
        view?.showLoader()
        pendingRequest = scope.launch {
            when (val nonce = withContext(dispatcher) { validatePincode(code) }) {
                is AuthService.NonceResult.NonceSuccess -> {
                    model.dispatch(SetSessionNonceAction(nonce.sessionNonce))
                    val session = withContext(dispatcher) { getSessionToken(this@PincodeValidationViewModelImpl) }
                    AuthResultHandler(this@PincodeValidationViewModelImpl).invoke(session)
                }
                is AuthService.NonceResult.NonceFailure -> {
                    finishLoading()
                    loginError.value = LoginError.valueOf(nonce.error.name)
                    publishState()
                }
                else -> finishLoading()
            }
        }
    }

    /** The outcome of create-patient, handled on the store's scope. */
    fun onPatientCreated(result: AuthService.PatientResult) {
        scope.launch {
            finishLoading()
            if (result is AuthService.PatientResult.PatientSuccess) {
                model.dispatch(BearerTokenAction(result.sessionToken, result.patientId))
                model.dispatch(SetPartnerAction(result.partner))
                registrationStatus = RegistrationStatus.PHONE_REGISTERED
            } else if (result is AuthService.PatientResult.PatientFailure) {
                loginError.value = LoginError.valueOf(result.error.name)
            }
            publishState()
        }
    }

    fun finishLoading() {
        isSubmitting = false
        pendingRequest = null
    }

    /** Once the phone is registered the PIN screen is closed. */
    fun publishState() {
        if (registrationStatus == RegistrationStatus.PHONE_REGISTERED) {
            view?.closeScreen()
        }
    }

    fun cancel() {
        pendingRequest?.cancel()
        finishLoading()
    }

    fun reset() {
        cancel()
        loginError.value = null
        registrationStatus = null
    }

    companion object {
        const val CODE_LENGTH = 6
    }
}
