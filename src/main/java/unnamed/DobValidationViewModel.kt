package unnamed

import android.content.Context
import io.healthy.dip.dob.DobErrorType
import io.healthy.dip.dob.DobSubmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The date-of-birth entry screen (DobValidationFragment); told whenever dobState changes. */
interface DobValidationView {
    fun showNetworkWarning()
}

/**
 * Submits the entered date of birth through the DobSubmitter and keeps what the screen shows in
 * dobState. Wrong dates count as attempts; after MAX_ATTEMPTS of them the screen gets MAX_ATTEMPTS.
 */
class DobValidationViewModel(
    @JvmField val context: Context,
    @JvmField val analytics: AnalyticsTracker,
    @JvmField val submitter: DobSubmitter
) {
    @JvmField var view: DobValidationView? = null
    @JvmField var dobState = DobState()
    private var wrongAttempts = 0

    /** What the screen shows: the loader while submitting, then success or an error. */
    class DobState(
        @JvmField val loading: Boolean = false,
        @JvmField val success: Boolean = false,
        @JvmField val error: DobErrorType? = null
    )

    /** A null date (none entered) is not submitted. */
    fun submit(dateOfBirth: String?) {
        if (dateOfBirth == null) return
        analytics.logEvent(false, AnalyticsEvent.DOB_SUBMIT_CLICK)
        publish(DobState(loading = true))
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) { DobVerificationCoroutine(this@DobValidationViewModel, dateOfBirth)() }
            publish(
                if (result is DobSubmitter.DobResult.Failure) DobState(error = errorOf(result.error))
                else DobState(success = true)
            )
        }
    }

    /** DobSubmitter.DobError maps to DobErrorType by name (the ordinals differ). */
    private fun errorOf(error: DobSubmitter.DobError): DobErrorType {
        if (error != DobSubmitter.DobError.WRONG_DOB) return DobErrorType.valueOf(error.name)
        analytics.logEvent(false, AnalyticsEvent.DOB_INCORRECT_DATE)
        return if (++wrongAttempts >= MAX_ATTEMPTS) DobErrorType.MAX_ATTEMPTS else DobErrorType.WRONG_DOB
    }

    private fun publish(state: DobState) {
        dobState = state
        view?.showNetworkWarning()
    }

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
