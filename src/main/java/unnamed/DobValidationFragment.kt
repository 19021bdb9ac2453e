/*
 * Runs the date-of-birth validation screen: it builds a DobValidationViewModel from App.component
 * and binds the inflated views. When the save button is pressed, it passes the date from the date
 * input, formatted by DateInputFormat, to the view model. The view model's view and the input
 * listener are set in onStart and cleared in onStop, and the video player is loaded and released
 * in the same pair, so the view model holds this fragment only while it is started. Whether the
 * network warning was shown is kept across recreation through the saved state bundle.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.PlayerView
import io.healthy.dip.R
import io.healthy.dip.view.DateInputView

internal class DobValidationFragment : Fragment(), DobValidationView {

    /**
     * Written to the bundle in onSaveInstanceState and read back in onCreate under
     * KEY_NETWORK_WARNING_DISPLAYED.
     */
    @JvmField var networkWarningDisplayed = false
    /**
     * Dismissed and cleared in onPause, so no dialog reference is kept past a pause.
     */
    @JvmField var networkWarningDialog: AlertDialogFragment? = null

    lateinit var dobVM: DobValidationViewModel
    lateinit var analytics: AnalyticsTracker
    lateinit var configStore: AppUtils

    lateinit var dobInputView: DateInputView
    lateinit var submitButton: TextView
    lateinit var loaderAnimation: LottieAnimationView
    lateinit var animationLayout: FrameLayout
    lateinit var videoView: PlayerView
    lateinit var closeBtn: AppCompatImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = App.component
        // Dependencies are set before super.onCreate, so they exist by the time any later
        // lifecycle method runs.
        dobVM = DobValidationViewModel(
                component.module.context,
                component.analyticsProvider.get(),
                component.dobRepositoryProvider.get())
        analytics = component.analyticsProvider.get()
        configStore = component.appUtilsProvider.get()
        super.onCreate(savedInstanceState)
        // With no saved state, as on first creation, the flag starts false.
        networkWarningDisplayed = savedInstanceState?.getBoolean(KEY_NETWORK_WARNING_DISPLAYED)
                ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(2131558506, container, false)
        with(view) {
            videoView = findViewById(R.id.video_view_dob_validation)
            submitButton = findViewById(R.id.btn_dob_validation_save)
            dobInputView = findViewById(R.id.input_dob_validation)
            closeBtn = findViewById(R.id.iv_dob_validation_close)
            loaderAnimation = findViewById(R.id.loaderLottie)
            animationLayout = findViewById(R.id.animationLayout)
        }
        return view
    }

    override fun onPause() {
        networkWarningDialog?.dismiss()
        networkWarningDialog = null
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_NETWORK_WARNING_DISPLAYED, networkWarningDisplayed)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        dobVM.view = this
        dobInputView.eventsListener = DobEventsListener(this)
        // Save stays disabled while the date input holds no date.
        submitButton.isEnabled = dobInputView.date != null
        PlayerControl.loadRawVideo(videoView, "vid_dob")
        // If the fragment has no activity, nothing is posted; showNetworkWarning posts the same
        // runnable.
        activity?.runOnUiThread(DobStateRunnable(this))
    }

    override fun onStop() {
        dobVM.view = null
        dobInputView.eventsListener = null
        PlayerControl.releasePlayer(videoView)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        submitButton.setOnClickListener {
            dobVM.submit(DateInputFormat.getFormattedDate(dobInputView))
        }
        closeBtn.setOnClickListener {
            openSupport(true)
        }
    }

    fun openSupport(isFromBackButton: Boolean) {
        analytics.logEvent(false, AnalyticsEvent.SUPPORT_CLICKED, "From Date of birth Validation Page")
        activity?.apply { startChatSupport(isFromBackButton) }
    }

    override fun showNetworkWarning() {
        activity?.runOnUiThread(DobStateRunnable(this))
    }

    companion object {
        private const val KEY_NETWORK_WARNING_DISPLAYED = "wasNetworkWarningDisplayed"
    }
}
