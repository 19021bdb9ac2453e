/*
 * Runs the symptoms flow in two modes, a questionnaire fragment and a chat fragment, held in two
 * containers of a ViewFlipper. onCreate builds a SymptomsViewModel from app component providers,
 * restores mode, chat state and error from a saved map, and shows the fragment for the current
 * mode. The activity is the view model's listener only between onStart and onStop. On each resume,
 * refresh re-adds a missing fragment, flips to the chat container if needed and turns the view
 * model's error into an alert. The single dialog field holds the alert that pause and refresh
 * dismiss or replace. Mixpanel timing starts at onStart and is tracked at onStop.
 */
package io.healthy.dip.symptoms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewFlipper
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.questionnaire.QuestionnaireFragment
import java.io.Serializable
import java.util.Objects
import unnamed.AlertDialogFragment
import unnamed.AlertRequest
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.ChatFragment
import unnamed.ChatSession
import unnamed.ChatItemState
import unnamed.DialogHelper
import unnamed.ErrorBlock
import unnamed.InAppReviewUtil
import unnamed.MixpanelTracker
import unnamed.Order
import io.healthy.dip.R
import unnamed.Screens
import unnamed.ShowSymptomsAction
import unnamed.SymptomsListener
import unnamed.SymptomsViewModel
import unnamed.isFragmentMissing
import unnamed.startChatSupport
import unnamed.startOpeningActivity

class SymptomsActivity : BaseSecuredActivity(), SymptomsListener, ChatFragment.Host {

    lateinit var viewModel: SymptomsViewModel
    lateinit var analytics: AnalyticsTracker
    /**
     * The alert currently on screen; showRetryDialog and the FATAL branch dismiss the old one
     * before replacing it, and onPause clears it.
     */
    var dialog: AlertDialogFragment? = null
    lateinit var inAppReviewUtil: InAppReviewUtil

    companion object {

        /**
         * Opens this screen with a slide-up entry animation while the caller fades out.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SymptomsActivity::class.java))
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.fadeout500)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val appComponent = App.component as AppComponent
        val state = appComponent.modelProvider.get()
        Objects.requireNonNull(appComponent.module)
        viewModel = SymptomsViewModel(state, appComponent.questionnaireRepositoryProvider.get(), appComponent.appUtilsProvider.get(), appComponent.preferencesProvider.get(), appComponent.analyticsProvider.get(), appComponent.chatHistoryProvider.get(), appComponent.orderManagerProvider.get(), null)

        analytics = appComponent.analyticsProvider.get()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_symptoms)

        // Reads back the same keys that onSaveInstanceState writes. A missing "error" key gives
        // null through the safe cast, and submit then runs again with the restored state.
        if (savedInstanceState != null) {
            (savedInstanceState.getSerializable("vm") as HashMap<*, *>?)?.let {
                viewModel.mode = it["mode"] as SymptomsState.Mode
                viewModel.chatSession.restoreState(it["chat"] as Serializable)
                viewModel.error = it["error"] as? SymptomsState.Error
                viewModel.submit()
            }
        }

        when (viewModel.state.mode) {
            SymptomsState.Mode.CHAT -> {
                showChatFragment()
                // Flipping here means the flipper already shows chatContainer when onResume calls
                // refresh, so refresh does not flip a second time.
                findViewById<ViewFlipper>(R.id.viewFlipper).showNext()
            }
            SymptomsState.Mode.QUESTIONNAIRE -> {
                showQuestionnaireFragment()
            }
        }
        inAppReviewUtil = InAppReviewUtil(this)
    }

    fun showChatFragment() {
        val f = supportFragmentManager.beginTransaction()
        f.replace(R.id.chatContainer, ChatFragment(), "CHAT")
        if (!f.isEmpty) f.commit()
    }

    fun showQuestionnaireFragment() {
        val f = supportFragmentManager.beginTransaction()
        f.replace(R.id.questionnaireContainer, QuestionnaireFragment().apply {
            // These lambdas read the view model each time the fragment calls them, so they return
            // current state, and the !! throws if firstStep or chatState is null at that moment.
            this.metaDataCallback = { viewModel.state.firstStep!! }
            this.stateCallback = { viewModel.state.chatState!! }
            this.backCallback = { finish() }
        }, "QUESTIONNAIRE")
        if (!f.isEmpty) f.commit()
    }

    /**
     * The mode, chat state and error go into one HashMap stored as a single Serializable under
     * "vm"; the error entry is left out when it is null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val map = HashMap<String, Any?>()
        map["mode"] = viewModel.mode
        map["chat"] = viewModel.chatSession.saveState()
        viewModel.error?.let { map["error"] = it }
        outState.putSerializable("vm", map)
        super.onSaveInstanceState(outState)
    }

    fun showConfirmDialog() {
        // The positive action cancels the current order when it has an id. If the order is
        // PENDING_DIAGNOSIS it then cancels through the view model; otherwise it goes home through
        // the listener, and that call is skipped while the listener is null.
        dialog = AlertDialogFragment(this, ErrorBlock.CancelBeforeDipping(), analytics).apply {
            positiveListener = {
                viewModel.orderManager.currentOrder?.id?.let { viewModel.orderService.cancelOrder(it) }
                if (viewModel.orderManager.currentOrder?.status == Order.OrderStatus.PENDING_DIAGNOSIS) viewModel.cancel()
                else viewModel.listener?.finishToHome()
            }
            show(supportFragmentManager.beginTransaction(), "")
        }
    }

    override fun onBackPressed() {
        // Back in chat mode asks for confirmation before leaving, while in questionnaire mode it
        // uses the default behaviour.
        if (viewModel.state.mode == SymptomsState.Mode.CHAT) showConfirmDialog()
        else super.onBackPressed()
    }

    override fun onPause() {
        // The dialog is dropped on pause; refresh in onResume shows the error alert again if the
        // state still holds an error.
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    override fun onStart() {
        super.onStart()
        // The listener is set only between onStart and onStop, so view model callbacks only reach
        // a started activity. refresh in onResume then catches up on any state changes made while
        // it was stopped.
        viewModel.listener = this
        // timeEvent starts a timer under the name for the current mode, and onStop tracks that
        // name, which reports the time spent on screen.
        val event = if (viewModel.state.mode == SymptomsState.Mode.CHAT) AnalyticsEvent.ACTIVITY_SYMPTOMS_CHAT else
            AnalyticsEvent.ACTIVITY_SYMPTOMS_QUESTIONNAIRE
        (analytics.delegate as MixpanelTracker).timeEvent(event.eventName)
    }

    override fun onStop() {
        viewModel.listener = null
        val event = if (viewModel.state.mode == SymptomsState.Mode.CHAT) AnalyticsEvent.ACTIVITY_SYMPTOMS_CHAT else
            AnalyticsEvent.ACTIVITY_SYMPTOMS_QUESTIONNAIRE
        (analytics.delegate as MixpanelTracker).mixpanel.track(event.eventName)
        super.onStop()
    }

    override fun refresh() {
        val state = viewModel.state
        when (state.mode) {
            SymptomsState.Mode.CHAT -> {
                if (isFragmentMissing("CHAT")) showChatFragment()
                val viewFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)
                if (viewFlipper.currentView.id != findViewById<FrameLayout>(R.id.chatContainer).id) {
                    viewFlipper.inAnimation = null
                    // Only an out-animation is set, so the questionnaire slides out left while the
                    // chat container appears without animation.
                    viewFlipper.outAnimation = AnimationUtils.loadAnimation(viewFlipper.context, R.anim.slide_out_left)
                    viewFlipper.showNext()

                    (analytics.delegate as MixpanelTracker).mixpanel.track("Symptoms Questionnaire Time")
                    (analytics.delegate as MixpanelTracker).timeEvent("Symptoms Chat Time")
                }

                // Only these four errors produce an alert, and any other value, null included,
                // gives none.
                val alert = when (state.errorState) {
                    SymptomsState.Error.NO_NETWORK -> ErrorBlock.NoNetwork()
                    SymptomsState.Error.FATAL -> ErrorBlock.FatalNetworkError()
                    SymptomsState.Error.SERVER_WARNING -> ErrorBlock.ServerErrorWarning()
                    SymptomsState.Error.SERVER_CANCEL -> ErrorBlock.ServerErrorCancel()
                    else -> null
                }

                if (alert != null) {
                    when (state.errorState) {
                        // SERVER_CANCEL offers retry plus a negative button that opens chat
                        // support. FATAL offers no retry, only ShowSymptomsAction. Every other
                        // mapped error gets a plain retry dialog.
                        SymptomsState.Error.SERVER_CANCEL -> showRetryDialog(alert, { startChatSupport(true) })
                        SymptomsState.Error.FATAL -> {
                            dialog?.dismiss()
                            dialog = AlertDialogFragment(this, alert, analytics).apply {
                                positiveListener = ShowSymptomsAction(this@SymptomsActivity)
                                DialogHelper.showDialog(supportFragmentManager, this, "")
                            }
                        }
                        else -> showRetryDialog(alert)
                    }
                } else if (dialog?.alert !is ErrorBlock.CancelBeforeDipping) {
                    // With no error, any open dialog is closed unless it is the cancel
                    // confirmation, so a confirmation the user opened survives a refresh.
                    dialog?.dismiss()
                    dialog = null
                }
            }
            SymptomsState.Mode.QUESTIONNAIRE -> {
                if (isFragmentMissing("QUESTIONNAIRE")) showQuestionnaireFragment()
            }
        }
    }

    fun showRetryDialog(alert: AlertRequest, negativeListener: (() -> Unit)? = null) {
        dialog?.dismiss()
        dialog = AlertDialogFragment(this, alert, analytics).apply {
            // Retry sends a retry event to the chat session, clears the error so the next refresh
            // shows no alert, and submits again.
            positiveListener = {
                viewModel.chatSession.handleEvent(ChatSession.EventMessage("SYMPTOMS_SENDING_RETRY_EVENT", null))
                viewModel.error = null
                viewModel.submit()
            }
            // A null negativeListener gives the dialog no negative action.
            this.negativeListener = negativeListener
            show(supportFragmentManager.beginTransaction(), "")
        }
    }

    override fun requestInAppReview() {
        inAppReviewUtil.requestReview()
    }

    override fun openSupport(isSubmitted: Boolean) {
        // isSubmitted is passed on as the second flag of startOpeningActivity.
        startOpeningActivity(true, isSubmitted)
    }

    override fun onNavigateBack() {
        // The same confirmation as the back button in chat mode.
        showConfirmDialog()
    }

    override val chatStyle: ChatItemState get() = Screens

    /**
     * The !! throws if the view model has no chat session in its state when the chat fragment asks
     * for one.
     */
    override val chat: ChatSession get() = viewModel.state.chat!!

    override fun finishToHome() {
        // Calls startOpeningActivity with its default arguments, unlike the explicit flags used in
        // openSupport.
        startOpeningActivity()
    }
}
