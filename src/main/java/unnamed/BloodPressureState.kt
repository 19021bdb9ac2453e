package unnamed

import io.healthy.dip.blood_pressure.BloodPressureViewModel
import io.healthy.dip.blood_pressure.BloodPressureViewModel.BloodPressureError
import io.healthy.dip.blood_pressure.BloodPressureViewModel.FormState
import timber.log.Timber

/** The blood-pressure screen's view: draws [BloodPressureState.state]. */
interface BloodPressureView {
    fun renderState()
}

/**
 * What the blood-pressure screen shows: the sending and sent animations, the error dialog, the
 * systole, diastole and pulse error texts, whether the reading can be submitted (disableSubmit
 * holds when it can) and the pending focus move.
 */
data class Renderable(
    val showSendingAnimation: Boolean,
    val showSubmissionSuccess: Boolean,
    val errorBlock: BloodPressureError?,
    val titleText: String?,
    val labelText: String?,
    val captionText: String?,
    val disableSubmit: Boolean,
    val inputMode: FormState?,
)

/**
 * View model of the blood-pressure form. The text watchers and focus validators fill in the
 * parsed [measurement] and the per-field errors; a submission runs under [countdown]: no answer
 * before it ends, or a failed call, gives an error level chosen by [appUtils]' network state.
 */
class BloodPressureState(
    val bloodPressureRepository: BloodPressureRepository,
    val appUtils: AppUtils,
    val countdown: CountdownController,
) : BloodPressureViewModel {
    var view: BloodPressureView? = null

    /** The reading when all three fields hold plausible values, else null. */
    @JvmField var measurement: BloodPressure? = null
    /** Systole's error text; "" for an empty field, null when valid. */
    @JvmField var errorMessage: String? = null
    @JvmField var diastoleError: String? = null
    @JvmField var pulseError: String? = null
    @JvmField var formState: FormState? = null
    var errorBlock: BloodPressureError? = null
    var isSubmitting = false
    var isSent = false
    private var failedBefore = false

    val countdownListener: CountdownController.CountdownListener = object : CountdownController.CountdownListener {
        override fun onTick2(seconds: Int) {}

        override fun onFinish2() = onSubmitFailed()
    }

    val state: Renderable
        get() = Renderable(
            isSubmitting, isSent, errorBlock, errorMessage, diastoleError, pulseError,
            measurement != null && errorMessage == null && diastoleError == null && pulseError == null, formState
        )

    override fun updateView() {
        view?.renderState()
    }

    fun onSubmitted() {
        countdown.removeListener(countdownListener)
        countdown.stop()
        isSubmitting = false
        isSent = true
        updateView()
    }

    /** The first failure offers a retry; later ones also lead to the support chat. */
    fun onSubmitFailed() {
        if (!isSubmitting) return
        countdown.removeListener(countdownListener)
        countdown.stop()
        bloodPressureRepository.cancelRequest()
        val online = appUtils.isNetworkAvailable()
        errorBlock = if (failedBefore) {
            if (online) BloodPressureError.LEVEL_NO_INTERNET else BloodPressureError.LEVEL_FATAL_NETWORK
        } else {
            if (online) BloodPressureError.LEVEL_SERVER_ERROR else BloodPressureError.LEVEL_NO_NETWORK
        }
        failedBefore = true
        isSubmitting = false
        updateView()
    }
}

/** Answer to a sent reading: the screen shows the sent animation. */
class SubmitSuccessCallback(val viewModel: BloodPressureState) : () -> Unit {
    override fun invoke() = viewModel.onSubmitted()
}

/** A failed send of the reading typed as [systole]/[diastole], pulse [pulse]. */
class SubmitFailureCallback(
    val viewModel: BloodPressureState,
    val systole: String,
    val diastole: String,
    val pulse: String,
) : () -> Unit {
    override fun invoke() {
        Timber.w("blood pressure %s/%s pulse %s not sent", systole, diastole, pulse)
        viewModel.onSubmitFailed()
    }
}
