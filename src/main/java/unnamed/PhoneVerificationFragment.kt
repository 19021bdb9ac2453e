/*
 * Shows a phone verification screen and sends the user's input to a view model. The layout, logo,
 * icon, video, exit button and padding all come from AuthSettings passed in the arguments.
 * onCreate builds the view model and analytics from App.component before it reads the settings,
 * and onCreateView binds the views. onStart registers this fragment as the view model's listener
 * and attaches the phone input listener, and onStop detaches both, so callbacks are wired only
 * while the fragment is started. onResume and onReset redraw the current state by posting a
 * renderer to the UI thread.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ui.PlayerView
import io.healthy.dip.authentication.AuthSettings
import io.healthy.dip.view.PhoneInputView
import io.healthy.dip.R
import io.healthy.dip.web.WebActivity
import io.healthy.dip.widgets.CustomFontsTextView

class PhoneVerificationFragment: Fragment(), PhoneVerificationListener {

    /**
     * Created in onCreate. The companion functions reach it to start verification or open support.
     */
    lateinit var phoneVM: PhoneVerificationViewModel
    lateinit var analytics: AnalyticsTracker

    private lateinit var settings: AuthSettings.PhoneValidationSettings
    /**
     * Saved under "wasNetworkWarningDisplayed" in onSaveInstanceState and restored in onCreate, so
     * a recreated fragment keeps the flag; it defaults to false.
     */
    @JvmField var networkWarningDisplayed = false
    private lateinit var phoneInputView: PhoneInputView
    /**
     * Dismissed and set to null on every pause.
     */
    @JvmField var loadingDialog: DialogFragment? = null
    lateinit var loaderLottie: LottieAnimationView
    lateinit var animationLayout: FrameLayout

    // Will be null if there's no video to play.
    private var videoPlayer: PlayerView? = null

    /**
     * Opens the URL in WebActivity. Nothing happens when the fragment is not attached to an
     * activity.
     */
    override fun onMetadata(url: String, title: String?) {
        activity?.let {
            WebActivity.launch(it, url, title)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        App.component.let { appComponent ->
            phoneVM = PhoneVerificationViewModel(
                appComponent.authRepositoryProvider.get(),
                appComponent.module.context,
                appComponent.analyticsProvider.get(),
                appComponent.modelProvider.get()
            )
            analytics = appComponent.analyticsProvider.get()
        }
        super.onCreate(savedInstanceState)

        // With no settings argument the fragment throws here, because the layout to inflate comes
        // from these settings.
        settings = (arguments?.getParcelable<AuthSettings.PhoneValidationSettings>("authSettings")
                ?: throw IllegalStateException("No settings passed for auth screen, please use newInstance()"))
        networkWarningDisplayed = savedInstanceState?.let {
            it.getBoolean("wasNetworkWarningDisplayed")
        } ?: false

        (phoneVM.analytics.delegate as MixpanelTracker)
                .timeEvent("Phone Verification Time")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is chosen by the settings, so whichever layout is passed must contain every
        // id looked up below.
        val root = inflater.inflate(
                settings.layoutResId,
                container,
                false)

        loaderLottie = root.findViewById(R.id.loaderLottie)
        animationLayout = root.findViewById(R.id.animationLayout)

        phoneInputView = root.findViewById(R.id.phone_input_view_phone_validation)

        val termsAndConditionsText: CustomFontsTextView = root.findViewById(R.id.txt_terms_and_conditions)

        val privacyPolicy = getString(R.string.phone_verification_bottom_link_privacy)
        val termsAndConditions = getString(R.string.phone_verification_bottom_link_terms)
        val consentFormText = getString(R.string.phone_verification_bottom_link_consent)
        val acceptStmtFmt = getString(R.string.phone_verification_bottom_link_description)
        // The format string takes three arguments in this order: privacy, terms, consent. The same
        // strings are then matched as the clickable spans.
        val acceptStmt = String.format(acceptStmtFmt,
                privacyPolicy,
                termsAndConditions,
                consentFormText)
        termsAndConditionsText.text = acceptStmt

        // Make each link text inside the statement clickable.
        val clickables = arrayListOf<ClickableArg>()
        clickables.add(ClickableArg(privacyPolicy, PrivacyClickAction(this, termsAndConditionsText)))
        clickables.add(ClickableArg(termsAndConditions, TermsClickAction(this, termsAndConditionsText)))
        clickables.add(ClickableArg(consentFormText, ConsentFormClickAction(this, termsAndConditionsText)))

        TextViewUtils.makeClickable(termsAndConditionsText, *clickables.toTypedArray())

        // The logo and icon are optional; when they are null, the layout's own images stay.
        settings.logoResId?.let { resId ->
            root.findViewById<AppCompatImageView>(R.id.img_logo).setImageResource(resId)
        }
        settings.iconResId?.let { resId ->
            root.findViewById<AppCompatImageView>(R.id.ivIhub).setImageResource(resId)
        }
        // When no video is named, videoPlayer stays null, and onStart and onStop skip loading and
        // releasing.
        if (settings.videoResName != null) {
            videoPlayer = root.findViewById<PlayerView>(R.id.label_tv)
        }
        if (settings.hasExitButton) {
            root.findViewById<AppCompatImageView>(R.id.btn_back_from_validatePhone).setOnClickListener(PhoneBackClickListener(this))
        }

        // The inner layout takes the root's left and right padding, plus 30 dp at the top and
        // bottom.
        if (settings.bubbleExtraPadding) {
            root.findViewById<LinearLayout>(R.id.phoneValidationLayout).apply {
                setPadding(
                    root.paddingLeft,
                    30.dpToPx(), root.paddingRight, 30.dpToPx()
                )
            }
        }

        return root
    }

    override fun onPause() {
        // Stops the loader animation and drops the dialog. The renderer posted in onResume
        // rebuilds whatever the current state needs.
        hideLoader()
        loadingDialog?.dismiss(); loadingDialog = null
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.run {
            putBoolean("wasNetworkWarningDisplayed", networkWarningDisplayed)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Wired on each start and cleared in onStop, so input events and view model callbacks
        // reach only a started fragment.
        phoneVM.listener = this
        phoneInputView.setEventsListener(PhoneEventsListener(this))

        if (settings.videoResName != null && videoPlayer != null) {
            // The video is loaded again on each start and released on each stop.
            PlayerControl.loadRawVideo(
                videoPlayer!!,
                settings.videoResName!!
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // onReset posts the same runnable; it rebuilds any dialog dismissed in onPause.
        activity?.runOnUiThread(PhoneVerificationStateRenderer(this))
    }

    override fun onStop() {
        phoneVM.listener = null
        phoneInputView.eventsListener = null
        if (settings.videoResName != null && videoPlayer != null) {
            PlayerControl.releasePlayer(
                videoPlayer!!
            )
        }
        super.onStop()
    }

    /**
     * Uses the same renderer as onResume, run on the UI thread because the reset may not arrive on
     * it.
     */
    override fun onReset() {
        activity?.runOnUiThread(PhoneVerificationStateRenderer(this))
    }

    fun hideLoader() {
        loaderLottie.stopLoaderAnimation(animationLayout)
    }

    companion object {
        @JvmStatic
        fun retryPhoneVerification(vr: PhoneVerificationFragment) {
            // Throws when the input holds no complete number, so call this only after the number
            // has been entered.
            val phone = vr.phoneInputView.getFullPhoneNumber() ?: throw IllegalStateException(
                "null fullPhoneNumber on retryPhoneVerification"
            )
            vr.phoneVM.verifyPhoneNumber(phone)
        }

        @JvmStatic
        fun onSupportClicked(vr: PhoneVerificationFragment) {
            vr.phoneVM.analytics.logEvent(false, AnalyticsEvent.SUPPORT_CLICKED, "From Phone Verification Page")
            // Clears finalMessage and loads the support config before chat support opens. Chat
            // opens only when the fragment is attached to an activity.
            vr.phoneVM.finalMessage = null
            vr.phoneVM.loadSupportConfig()
            vr.activity?.let { context ->
                context.startChatSupport()
            }
        }
    }
}
