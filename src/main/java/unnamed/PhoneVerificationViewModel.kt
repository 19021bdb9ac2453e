package unnamed

import android.content.Context
import io.healthy.dip.authentication.AuthService
import io.healthy.dip.authentication.NetworkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The phone screen's view model: a number is stored in the state store (the PIN step reads it from
 * there) and send-verification-code is asked to text it a code. Each change of verificationState
 * is announced to the listener (the screen), which draws it again.
 */
class PhoneVerificationViewModel(
    @JvmField val authService: AuthService,
    @JvmField val context: Context,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val stateHolder: AppModel
) {
    @JvmField var listener: PhoneVerificationListener? = null
    @JvmField var verificationState = VerificationState()
    /** Cleared by the support click before the support chat opens. */
    @JvmField var finalMessage: String? = null

    /** What the phone screen shows: the loader while sending, then the code step or an error. */
    class VerificationState(
        @JvmField val loading: Boolean = false,
        @JvmField val success: Boolean = false,
        @JvmField val error: NetworkError? = null
    )

    fun verifyPhoneNumber(phoneNumber: String) {
        stateHolder.dispatch(SetPhoneNumberAction(phoneNumber))
        publish(VerificationState(loading = true))
        stateHolder.scope.launch {
            val result = withContext(Dispatchers.IO) { sendVerificationCode(this@PhoneVerificationViewModel, phoneNumber) }
            // send-verification-code answers AuthFailure or, once the code is on its way, Cancelled.
            publish(
                if (result is AuthService.AuthResult.AuthFailure) VerificationState(error = NetworkError.valueOf(result.error.name))
                else VerificationState(success = true)
            )
        }
    }

    /** A link of the screen's statement: logged with its URL, then opened by the listener under its title. */
    fun openLink(url: String, title: String) {
        analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_LINK_CLICK, url)
        listener?.onMetadata(url, title)
    }

    /** Called by the support click; the chat opens with its defaults (startChatSupportWithDefaults), so nothing is loaded here. */
    fun loadSupportConfig() {}

    private fun publish(state: VerificationState) {
        verificationState = state
        listener?.onReset()
    }
}
