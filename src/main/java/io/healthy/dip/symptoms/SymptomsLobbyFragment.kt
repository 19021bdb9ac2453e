/*
 * Shows the symptoms lobby screen and routes the user to symptoms, eligibility, troubleshooting or
 * a partner consent dialog. onCreate builds the view model from the app component, and
 * onCreateView binds that view model to the layout. The fragment acts as the view model's listener
 * only between onStart and onStop, so those navigation and dialog callbacks reach it only while it
 * is started. The splash hooks drive the intro text and the complete button: onFirstStart hides
 * them, onSplashEnded fades them in and onSplashSkipped shows them at once. The consent dialog is
 * kept in a field so onPause can dismiss it.
 */
package io.healthy.dip.symptoms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import io.healthy.dip.R
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.eligibility.EligibilityState
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.dip.troubleshooting.TroubleshootingError
import io.healthy.dip.web.WebActivity
import io.healthy.dip.widgets.CustomFontsTextView
import io.healthy.urine.model.State
import unnamed.AlertDialogContent
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.AppComponent
import unnamed.BaseAlertFragment
import unnamed.ClickableArg
import unnamed.Interpolators
import unnamed.LobbyPresenter
import unnamed.SymptomsLobbyViewModel
import unnamed.TextViewUtils
import unnamed.ViewModelBinding
import unnamed.resolveDimension

class SymptomsLobbyFragment : BaseAlertFragment(), SymptomsLobbyViewModel.Listener,
    LobbyPresenter {
    /**
     * Asset name handed to the base class for the lobby splash animation.
     */
    override fun splashAnimation(): String = "lobby2_symptoms.json"
    lateinit var symptomsLobbyVM: SymptomsLobbyViewModel
    private lateinit var binding: ViewModelBinding
    /**
     * Non-null only while a consent dialog has been created and not yet dismissed by onPause.
     */
    private var consentDialog: AlertDialogFragment? = null

    /**
     * The alert and analytics fields are assigned before super.onCreate, so they are already set
     * when the base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val appProvider = (App.component as AppComponent)
        alertManager = appProvider.provideAlertManager()
        analytics = appProvider.analyticsProvider.get()
        alertUiState = appProvider.alertUiStateProvider.get()

        symptomsLobbyVM = SymptomsLobbyViewModel(
            appProvider.modelProvider.get(),
            appProvider.orderManagerProvider.get(),
        )
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root itself. Using
        // viewLifecycleOwner stops LiveData bindings when the view is destroyed, even if the
        // fragment lives on.
        binding = DataBindingUtil.inflate<ViewModelBinding>(
            inflater,
            R.layout.fragment_symptoms_lobby,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = symptomsLobbyVM
        }
        return binding.root
    }

    override fun openEligibility() {
        // The activity is null once the fragment is detached, and then nothing opens.
        activity?.let { a ->
            EligibilityActivity.start(a, EligibilityState.EligibilityChannel.BOOTS_IR)
        }
    }

    override fun onPause() {
        // Clearing the field after dismissing means a later pause does not dismiss the same dialog
        // again.
        consentDialog?.dismiss()
        consentDialog = null
        super.onPause()
    }

    override fun onStart() {
        // Callbacks that arrive after onStop find a null listener and reach no fragment.
        symptomsLobbyVM.listener = this
        super.onStart()
    }

    override fun onStop() {
        symptomsLobbyVM.listener = null
        super.onStop()
    }

    override fun openSymptoms() {
        activity?.let { SymptomsActivity.start(it) }
    }

    override fun openTroubleshooting() {
        activity?.let { TroubleshootingActivity.start(it, TroubleshootingError.SYMPTOMS_EXPIRED) }
    }

    override fun onSplashEnded() {
        // view!! requires the view to exist, so this hook must only run between onCreateView and
        // onDestroyView.
        val symptomsTextView = view!!.findViewById<CustomFontsTextView>(R.id.symptoms_text)
        symptomsTextView.visibility = View.VISIBLE
        symptomsTextView.animate()
            .alpha(1f)
            .setDuration(350L)
            .setInterpolator(Interpolators.standard)
            .start()

        val symptomCompleteButton =
            view!!.findViewById<TextView>(R.id.button_complete_symptoms)
        symptomCompleteButton.visibility = View.VISIBLE
        // First hide it
        symptomCompleteButton.alpha = 0f
        // The button starts offset downward by the dimen_20dp resource and slides up to 0 while
        // fading from 0 to 1, both over 350 ms.
        symptomCompleteButton.translationY =
            resolveDimension(activity, R.dimen.dimen_20dp)
        // Then show with y + alpha translation
        symptomCompleteButton.animate()
            .alpha(1f)
            .setDuration(350L)
            .translationY(0f)
            .setInterpolator(Interpolators.standard)
            .start()
    }

    /**
     * The text gets alpha 0 so the later alpha(1f) animation has something to fade from. GONE
     * keeps the button out of the layout until the splash ends.
     */
    override fun onFirstStart() {
        val symptomsTextView = view!!.findViewById<CustomFontsTextView>(R.id.symptoms_text)
        symptomsTextView.visibility = View.INVISIBLE
        symptomsTextView.alpha = 0f

        val symptomCompleteButton =
            view!!.findViewById<TextView>(R.id.button_complete_symptoms)
        symptomCompleteButton.visibility = View.GONE
    }

    /**
     * Sets the same end state that onSplashEnded reaches, but without animating.
     */
    override fun onSplashSkipped() {
        val symptomsTextView = view!!.findViewById<CustomFontsTextView>(R.id.symptoms_text)
        symptomsTextView.visibility = View.VISIBLE
        symptomsTextView.alpha = 1f

        val symptomCompleteButton =
            view!!.findViewById<TextView>(R.id.button_complete_symptoms)
        symptomCompleteButton.visibility = View.VISIBLE
    }

    override fun onRestarted() {
    }

    override fun onLobbyAnimationRepeat() {
    }

    override fun onAlertHidden() {
    }

    override fun onAlertDismissed() {
    }

    /**
     * The two link labels are formatted into the disclaimer and then turned into tappable spans.
     * When there is no activity, no dialog is built and successListener is never called.
     */
    override fun showConsentAlert(successListener: () -> Unit) {
        val privacyString = getString(R.string.consent_alert_link_privacy)
        val tncString = getString(R.string.consent_alert_link_terms)
        val disclaimerText =
            getString(R.string.alert_consent_boots_ir_text, privacyString, tncString)
        val alertContent = AlertDialogContent.PartnerConsent()
        val tracker = analytics
        val hostActivity = activity
        consentDialog = if (hostActivity == null) {
            null
        } else {
            AlertDialogFragment(
                hostActivity,
                alertContent,
                tracker
            ).apply {
                setBody(disclaimerText)
                TextViewUtils.makeClickable(
                    getBodyView(),
                    ClickableArg(privacyString) {
                        // The URL is read from the current state at tap time, so it reflects any
                        // state change since the dialog opened.
                        val url = (symptomsLobbyVM.state.value as State).clientState.privacyUrl
                        val title = resources.getString(R.string.screen_title_privacy)
                        this@SymptomsLobbyFragment.activity?.let { WebActivity.launch(it, url, title) }
                    },
                    ClickableArg(tncString) {
                        val url = (symptomsLobbyVM.state.value as State).clientState.termsUrl
                        val title = resources.getString(R.string.screen_title_terms)
                        this@SymptomsLobbyFragment.activity?.let { WebActivity.launch(it, url, title) }
                    }
                )
                // Only the dialog's positive action runs the caller's success callback.
                positiveListener = successListener
                show(hostActivity.supportFragmentManager.beginTransaction(), "")
            }
        }
    }
}
