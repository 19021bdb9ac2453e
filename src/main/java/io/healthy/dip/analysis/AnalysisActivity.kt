/*
 * Runs the screen that follows a dipped test through analysis, sending and results. It shows a
 * chat and at most one alert dialog, both drawn from the state of an AnalysisFlowController that
 * the activity builds itself. onCreate creates the controller and restores its flags from the
 * saved "vm" map. onStart registers the activity as the controller's screen and binds ExamService,
 * whose ExamManager binder is handed to the controller. onResume rebuilds the view and re-arms or
 * expires the sending timeout, and onPause and onStop undo those steps. The controller calls back
 * through AnalysisScreen to open other screens, and PCP results come back as chat events.
 */
package io.healthy.dip.analysis

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.eligibility.EligibilityState
import io.healthy.dip.exam.ExamService
import io.healthy.dip.pcp.PcpActivity
import io.healthy.dip.results.ResultsActivity
import io.healthy.dip.symptoms.SymptomsActivity
import java.io.Serializable
import unnamed.AlertDialogFragment
import unnamed.AlertRequest
import unnamed.AnalysisFlowController
import unnamed.AnalysisScreen
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.ClickableArg
import unnamed.CryptoUtil
import unnamed.DialogHelper
import unnamed.ErrorBlock
import unnamed.ExamManager
import unnamed.Order
import unnamed.ReachTimeoutCallback
import unnamed.Screens
import unnamed.isFragmentMissing
import unnamed.TimeoutUtils
import unnamed.DelayScheduler
import unnamed.TextViewUtils
import unnamed.StoreLocatorRepository
import io.healthy.dip.utils.DefaultCampaignUtilsImpl
import unnamed.startOpeningActivity
import unnamed.startChatSupport
import unnamed.CancelBeforeDippingAction
import unnamed.ConsentCloseAction
import unnamed.ConsentPositiveAction
import unnamed.ConsentPrivacyLinkAction
import unnamed.ConsentTermsLinkAction
import unnamed.ConsentWarningAction
import unnamed.DryStickAction
import unnamed.FlowMismatchAction
import unnamed.InvalidIdAction
import unnamed.ResultsErrorAction
import unnamed.SendingInfoAction
import unnamed.SendingRetryAction
import unnamed.SendingSupportAction
import unnamed.SendingSupportCancelAction

/**
 * The ChatFragment.Host members (chat, chatStyle, onNavigateBack) serve the embedded chat. The
 * AnalysisScreen members (refreshView and the open* methods) are what the controller calls while
 * this activity is its analysisScreen.
 */
class AnalysisActivity : BaseSecuredActivity(), ChatFragment.Host, AnalysisScreen {

    override val chatStyle: ChatItemState
        get() = Screens

    /**
     * Assigned in onCreate before super.onCreate. Any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AnalysisFlowController
    lateinit var analytics: AnalyticsTracker

    /**
     * The dialog last created by refreshView or showCancelDialog. It is dismissed and cleared in
     * onPause, and the next refreshView dismisses it before building a new one.
     */
    var currentDialog: AlertDialogFragment? = null
    /**
     * True only between a successful bindService in onStart and the matching unbind in onStop, so
     * the connection is never unbound twice.
     */
    var serviceBound = false

    /**
     * Passes the binder to the controller only when it is an ExamManager; any other binder type is
     * ignored. A disconnect clears the controller's manager so it stops using a dead service.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            if (service is ExamManager) {
                viewModel.setExamManager(service)
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            viewModel.setExamManager(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the application component is not an AppComponent.
        val component = App.component as AppComponent
        // Most collaborators come from the component's providers. DelayScheduler, the campaign
        // utils and StoreLocatorRepository are created fresh for each activity instance, and the
        // last argument is passed as null.
        viewModel = AnalysisFlowController(
            component.modelProvider.get(),
            component.preferencesProvider.get(),
            component.appUtilsProvider.get(),
            DelayScheduler(),
            component.orderManagerProvider.get(),
            component.nextFlowRepositoryProvider.get(),
            DefaultCampaignUtilsImpl(application),
            component.questionnaireRepositoryProvider.get(),
            StoreLocatorRepository(),
            component.dispatchersProvider.get(),
            component.analyticsProvider.get(),
            component.chatHistoryProvider.get(),
            null
        )
        analytics = component.analyticsProvider.get()

        // viewModel and analytics are assigned before super.onCreate, so both are already set if
        // anything during the base class's creation reaches them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_analysis)

        // Runs only on recreation. The keys must match those written in onSaveInstanceState, and
        // they differ from the controller's field names, so both methods have to change together.
        // A missing boolean key makes its cast throw.
        if (savedInstanceState != null) {

            (savedInstanceState.getSerializable("vm") as HashMap<String, Any>?)?.let { map ->
                viewModel.eventBus.restoreState(map["chat"] as Serializable)
                viewModel.introComplete = map["canDisplayLocalAlgoError"] as Boolean
                viewModel.sendingIntroComplete = map["canDisplayPostLocalAlgoFatalError"] as Boolean
                viewModel.resultsFailed = map["postLocalAlgoFatalErrorDisplayed"] as Boolean
                viewModel.completed = map["resultsHandled"] as Boolean

                // error and consent are written only when non-null, so their absence means the
                // field keeps its freshly constructed value.
                if (map.contains("error")) {
                    viewModel.sendingState = map["error"] as ExamAnalysis.AnalysisError
                }

                if (map.contains("consent")) {
                    viewModel.consentStep = map["consent"] as ExamAnalysis.ConsentStatus
                }

                // Called once, after every restored field is set, so the controller works from the
                // complete restored state.
                viewModel.updateFlowState()
            }
        }
    }

    /**
     * Back never finishes the activity directly; it always goes through the cancel confirmation.
     */
    override fun onBackPressed() {
        showCancelDialog()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the chat fragment and the dialog first, since onPause dismissed the dialog.
        refreshView()
        // The timer lives in examPreferences, so it survives pauses. Example: 0 or less remaining
        // marks the timeout and sets the order to CLIENT_TIMEOUT at once; 30000 remaining
        // schedules ReachTimeoutCallback for 30000 in TimeoutUtils' units. onPause cancels the
        // schedule, so it is re-armed on every resume.
        if (TimeoutUtils.isTimerStarted(viewModel.examPreferences)) {
            val remaining = TimeoutUtils.getRemainingTime(viewModel.examPreferences)
            if (remaining <= 0L) {
                viewModel.examPreferences.didReachTimeout = true
                viewModel.orderManager.updateStatus(Order.OrderStatus.CLIENT_TIMEOUT)
            } else {
                viewModel.sendingTimer.schedule(remaining, ReachTimeoutCallback(viewModel))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Everything put in the map must be Serializable, because the whole map is stored with
        // putSerializable under "vm".
        val map = HashMap<String, Any>()
        map["chat"] = viewModel.eventBus.saveState()
        map["canDisplayLocalAlgoError"] = viewModel.introComplete
        map["canDisplayPostLocalAlgoFatalError"] = viewModel.sendingIntroComplete
        map["postLocalAlgoFatalErrorDisplayed"] = viewModel.resultsFailed
        map["resultsHandled"] = viewModel.completed

        viewModel.sendingState?.let {
            map["error"] = it
        }

        viewModel.consentStep?.let {
            map["consent"] = it
        }

        outState.putSerializable("vm", map)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()

        // Set here and cleared in onStop, so the controller calls back into this screen only while
        // the activity is started.
        viewModel.analysisScreen = this
        val intent = Intent(this, ExamService::class.java)
        // serviceBound follows the bind result, so onStop unbinds whenever the bind succeeded.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        try {
            startService(intent)
        } catch (e: Exception) {
            // failure to start the service is ignored; the binding stays in place
        }
    }

    override fun onStop() {
        // The screen reference is cleared before unbinding, so nothing triggered during teardown
        // calls back into a stopped activity.
        viewModel.analysisScreen = null

        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }

        super.onStop()
    }

    override fun onPause() {
        // The dialog is dropped while paused. onResume's refreshView recreates it from the
        // controller state, so nothing is lost.
        currentDialog?.dismiss()
        currentDialog = null

        // Stops the timeout callback while paused; onResume reschedules it from the remaining
        // time.
        viewModel.sendingTimer.cancel()
        super.onPause()
    }

    override fun onNavigateBack() {
        showCancelDialog()
    }

    /**
     * The non-null assertion throws if analysisState has no input. refreshView adds the
     * ChatFragment only when input is non-null, so the fragment exists only in that case.
     */
    override val chat: ChatSession
        get() = viewModel.analysisState.input!!

    override fun refreshView() {
        val state = viewModel.analysisState
        // The fragment is added once, under the tag "CHAT", and only if no fragment with that tag
        // exists. This prevents duplicates after recreation or repeated refreshes.
        if (state.input != null &&
            isFragmentMissing("CHAT")
        ) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.chat_container, ChatFragment(), "CHAT")
            if (!transaction.isEmpty) {
                transaction.commit()
            }
        }

        // An error always wins over a consent step; consent dialogs appear only when no error case
        // matches. The dialog of an earlier refresh is dismissed first, so they do not stack.
        currentDialog?.dismiss()
        currentDialog = when (state.error) {
            // The seven BOUNDARY errors go through showDialog, whose button finishes the activity.
            // Every other error case gets an action object bound to this activity.
            ExamAnalysis.AnalysisError.BOUNDARY_COLOR ->
                showDialog(ErrorBlock.BoundaryColor())
            ExamAnalysis.AnalysisError.BOUNDARY_NORMALIZER ->
                showDialog(ErrorBlock.BoundaryNormalizer())
            ExamAnalysis.AnalysisError.BOUNDARY_STICK ->
                showDialog(ErrorBlock.BoundaryStick())
            ExamAnalysis.AnalysisError.BOUNDARY_SHADOW ->
                showDialog(ErrorBlock.BoundaryShadow())
            ExamAnalysis.AnalysisError.BOUNDARY_FOCUS ->
                showDialog(ErrorBlock.BoundaryFocus())
            ExamAnalysis.AnalysisError.BOUNDARY_REFLECTION ->
                showDialog(ErrorBlock.BoundaryReflection())
            ExamAnalysis.AnalysisError.BOUNDARY_GENERAL ->
                showDialog(ErrorBlock.BoundaryGeneral())

            // These four errors share one FatalNetworkError dialog and the same
            // CancelBeforeDippingAction.
            ExamAnalysis.AnalysisError.EXAM_CORRUPTED,
            ExamAnalysis.AnalysisError.NEXT_FLOW_FATAL_ERROR,
            ExamAnalysis.AnalysisError.GET_QUESTIONS_FATAL_ERROR,
            ExamAnalysis.AnalysisError.STORE_LOCATOR_CUSTOM_URL_FATAL_ERROR ->
                AlertDialogFragment(this, ErrorBlock.FatalNetworkError(), analytics).apply {
                    this.positiveListener =
                        CancelBeforeDippingAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            ExamAnalysis.AnalysisError.SENDING_NETWORK ->
                AlertDialogFragment(this, ErrorBlock.NoNetwork(), analytics).apply {
                    this.positiveListener =
                        SendingRetryAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            ExamAnalysis.AnalysisError.SENDING_INFO ->
                AlertDialogFragment(this, ErrorBlock.ServerErrorWarning(), analytics).apply {
                    this.positiveListener =
                        SendingInfoAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            // This is the only error dialog with a negative listener too, so the user can choose
            // between the support action and the cancel action.
            ExamAnalysis.AnalysisError.SENDING_SUPPORT ->
                AlertDialogFragment(this, ErrorBlock.ServerErrorCancel(), analytics).apply {
                    this.positiveListener =
                        SendingSupportAction(
                            this@AnalysisActivity
                        )
                    this.negativeListener =
                        SendingSupportCancelAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            ExamAnalysis.AnalysisError.RESULTS_DRY_STICK ->
                AlertDialogFragment(this, ErrorBlock.DryStick(), analytics).apply {
                    this.positiveListener =
                        DryStickAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            ExamAnalysis.AnalysisError.RESULTS_FLOW_MISMATCH ->
                AlertDialogFragment(this, ErrorBlock.FlowMismatch(), analytics).apply {
                    this.positiveListener =
                        FlowMismatchAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            ExamAnalysis.AnalysisError.RESULTS_GENERAL_ERROR ->
                AlertDialogFragment(this, ErrorBlock.AlgoError(), analytics).apply {
                    this.positiveListener =
                        ResultsErrorAction(
                            this@AnalysisActivity
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }

            // Inside apply, this is the dialog, so InvalidIdAction receives the dialog, not the
            // activity as the other actions do.
            ExamAnalysis.AnalysisError.INVALID_ID_NUMBER ->
                AlertDialogFragment(this, ErrorBlock.InvalidKitId(), analytics).apply {
                    this.positiveListener =
                        InvalidIdAction(
                            this
                        )
                    DialogHelper.showDialog(supportFragmentManager, this, "")
                }
            else -> {
                // Reached only when state.error matches none of the cases above. Any other consent
                // value produces no dialog.
                when (state.consent) {
                    ExamAnalysis.ConsentStatus.CONSENT -> {

                        // The link texts are fetched once and used both in the formatted message
                        // and as the keys passed to makeClickable, so each must appear verbatim in
                        // the message for its link to become clickable.
                        val privacyText =
                            getString(R.string.consent_alert_link_privacy)
                        val termsText =
                            getString(R.string.consent_alert_link_terms)

                        val message =
                            getString(
                                R.string.alert_consent_boots_ir_text,
                                privacyText,
                                termsText
                            )

                        AlertDialogFragment(this, ErrorBlock.BootsIrConsent(), analytics).apply {
                            setBody(message)

                            // Runs after setBody, so the body view already holds the message
                            // containing both link texts.
                            TextViewUtils.makeClickable(
                                getBodyView(),
                                ClickableArg(
                                    privacyText,
                                    ConsentPrivacyLinkAction(
                                        this@AnalysisActivity,
                                        this
                                    )
                                ),
                                ClickableArg(
                                    termsText,
                                    ConsentTermsLinkAction(
                                        this@AnalysisActivity,
                                        this
                                    )
                                )
                            )

                            positiveListener = ConsentPositiveAction(this@AnalysisActivity)
                            // Closing the dialog has its own action, separate from the positive
                            // button.
                            closeListener = ConsentCloseAction(this@AnalysisActivity)
                            DialogHelper.showDialog(supportFragmentManager, this, "")
                        }
                    }
                    ExamAnalysis.ConsentStatus.CONSENT_WARNING -> {
                        AlertDialogFragment(this, ErrorBlock.BootsIrConsentSecond(), analytics).apply {
                            positiveListener = ConsentWarningAction(this@AnalysisActivity)
                            DialogHelper.showDialog(supportFragmentManager, this, "")
                        }
                    }

                    else -> {
                        // With neither an error nor a consent step, no dialog is shown or tracked.
                        null
                    }
                }
            }
        }
    }

    override fun openPcp() {
        // The request code 99 is the one onActivityResult checks for both the OK and the canceled
        // outcome.
        startActivityForResult(Intent(this, PcpActivity::class.java), 99)
        overridePendingTransition(R.anim.screen_enter, R.anim.opening_lock_enter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            // The value is parsed with valueOf, which throws IllegalArgumentException for any
            // string that names no PcpConfirmationStatus constant, the "UNKNOWN" default included
            // if no constant has that name.
            val status = viewModel.examPreferences.getString("pcpConfirmationStatus", "UNKNOWN")
                ?: throw IllegalStateException("No pcp confirmation status")

            // Example: CODES_SENT and CODES_NOT_SENT both map to ANALYSIS_HAS_PCP_EVENT, and
            // SKIPPED maps to ANALYSIS_NO_PCP_EVENT. Any other status yields null, and no event is
            // sent.
            val event: String? = when (AnalysisFlowController.PcpConfirmationStatus.valueOf(status)) {
                AnalysisFlowController.PcpConfirmationStatus.CODES_SENT ->
                    "ANALYSIS_HAS_PCP_EVENT"
                AnalysisFlowController.PcpConfirmationStatus.CODES_NOT_SENT ->
                    "ANALYSIS_HAS_PCP_EVENT"
                AnalysisFlowController.PcpConfirmationStatus.SKIPPED ->
                    "ANALYSIS_NO_PCP_EVENT"

                else -> null
            }

            if (event != null) {
                // The finished event is always sent before the outcome event, here and in the
                // canceled branch.
                viewModel.eventBus.handleEvent(ChatSession.EventMessage("ANALYSIS_PCP_FLOW_FINISHED_EVENT", null))
                viewModel.eventBus.handleEvent(ChatSession.EventMessage(event, null))
            }
        }

        // A canceled PCP screen ends the PCP flow with an error event. Result codes other than OK
        // and canceled are ignored.
        if (requestCode == 99 && resultCode == Activity.RESULT_CANCELED) {
            viewModel.eventBus.handleEvent(ChatSession.EventMessage("ANALYSIS_PCP_FLOW_FINISHED_EVENT", null))
            viewModel.eventBus.handleEvent(ChatSession.EventMessage("ANALYSIS_ERROR_PCP_EVENT", null))
        }
    }

    override fun openEligibility() {
        // Eligibility is always opened with the BOOTS_IR channel from this screen.
        EligibilityActivity.start(this, EligibilityState.EligibilityChannel.BOOTS_IR)
    }

    override fun openSymptoms() {
        SymptomsActivity.start(this)
    }

    override fun openResults() {
        startActivity(Intent(this, ResultsActivity::class.java))
        overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit)
    }

    override fun openChatSupport() {
        startChatSupport(true)
    }

    /**
     * The positive button finishes the activity. The dialog is returned so refreshView can keep it
     * in currentDialog.
     */
    fun showDialog(error: AlertRequest): AlertDialogFragment {
        return AlertDialogFragment(this, error, analytics).apply {
            positiveListener = { finish() }
            show(supportFragmentManager.beginTransaction(), "")
        }
    }

    fun showCancelDialog() {
        // CANCEL is logged each time the dialog is shown. ACTIVE_CANCELLATION is logged only when
        // the user confirms, which then opens the opening activity.
        analytics.logEvent(true, AnalyticsEvent.CANCEL, "Analyze After Dipping")

        currentDialog = AlertDialogFragment(
            this,
            ErrorBlock.CancelBeforeDipping(),
            analytics
        ).apply {
            this.positiveListener = {
                analytics.logEvent(true, AnalyticsEvent.ACTIVE_CANCELLATION, "From Flow")
                this@AnalysisActivity.startOpeningActivity()
            }

            show(supportFragmentManager.beginTransaction(), "")
        }
    }

    companion object
}
