package io.healthy.dip.troubleshooting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.urine.model.State
import java.io.Serializable
import java.util.HashMap
import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.AppModuleFactory
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatScript
import unnamed.ChatSession
import unnamed.ErrorBlock
import unnamed.FirClient
import unnamed.FlowController
import unnamed.FlowHost
import unnamed.TroubleshootingViewModel
import unnamed.startChatSupport
import unnamed.startOpeningActivity

class TroubleshootingActivity : BaseSecuredActivity(), FlowHost, ChatFragment.Host {
    companion object {
        fun start(activity: Activity, error: TroubleshootingError) {
            // The error is passed by enum name and read back with valueOf in onCreate.
            activity.startActivity(Intent(activity, TroubleshootingActivity::class.java).apply {
                putExtra("FLOW", error.name)
            })
            activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_left)
        }
    }
    lateinit var viewModel: TroubleshootingViewModel
    private lateinit var analytics: AnalyticsTracker
    private var dialog: AlertDialogFragment? = null

    public override val chat: FlowController
        get() = viewModel.currentChat.value!!

    public override val chatStyle: ChatItemState
        get() = FirClient

    override fun onCreate(savedInstanceState: Bundle?) {
        val appProvider = (App.component as AppComponent)
        // The view model is built before super.onCreate.
        viewModel = TroubleshootingViewModel(
            appProvider.sessionStatesProvider.get(),
            appProvider.prefsStoreProvider.get(),
            appProvider.errorHandlerProvider.get(),
            appProvider.troubleshootingRepositoryProvider.get(),
            appProvider.analyticsProvider.get(),
            appProvider.orderManagerProvider.get(),
            appProvider.chatContentRepository(),
            AppModuleFactory.provide(appProvider.appModule)
        )
        analytics = appProvider.analyticsProvider.get()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screen_troubleshooting)

        // valueOf throws IllegalArgumentException for an unknown name. If the extra is missing, no
        // session is created here.
        val flow = intent.getStringExtra("FLOW")?.let { TroubleshootingError.valueOf(it) }
        if (flow != null) {
            val script = viewModel.contentLoader.loadJson("chat_input_troubleshooting")
            // flowType and hasSingleKit are passed to the chat script as parameters.
            val params = mapOf(
                "flowType" to flow.name,
                "hasSingleKit" to (viewModel.state.value as State).config.hasSingleKit
            )
            val session = ChatSession(
                ChatScript(script, params, null),
                viewModel.chatContentRepository,
                viewModel.repository.chatConfig,
                fastMode = (viewModel.state.value as State).settings.fastMode
            )
            session.listener = viewModel
            viewModel.chat = session
            viewModel.startChat()
        }

        if (savedInstanceState != null) {
            // On recreation, the session built from the intent above is overwritten with the saved
            // chat state and started again. The session must therefore already exist before
            // restoreState runs.
            val serializable = savedInstanceState.getSerializable("vm")
            if (serializable != null) {
                val map = serializable as HashMap<*, *>
                viewModel.chat.restoreState(map["chat"] as Serializable)
                viewModel.startChat()
            }
        }

        // This runs on every onCreate, including recreation, so any restored ChatFragment is
        // swapped for a new one tagged "CHAT".
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, ChatFragment(), "CHAT")
        if (!transaction.isEmpty) {
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        // Back does not finish the activity. It asks for confirmation first.
        showExitDialog()
    }

    fun showExitDialog() {
        val alertContent = ErrorBlock.CancelBeforeDipping()
        dialog = AlertDialogFragment(activity = this, alertContent = alertContent, analytics = analytics)
            .also {
                // On confirm, the cancellation is logged, then the app returns to the opening
                // screen with the order cancelled.
                it.positiveListener = {
                    analytics.logEvent(true, AnalyticsEvent.ACTIVE_CANCELLATION, "From Troubleshooting")
                    startOpeningActivity(this, cancelOrder = true)
                }
                it.show(supportFragmentManager.beginTransaction(), "")
            }
    }

    override fun onNavigateBack() {
        showExitDialog()
    }

    override fun onSessionEnded() {
        startChatSupport(true)
    }

    override fun onHomeRequested() {
        startOpeningActivity(this, cancelOrder = true)
    }

    override fun onPause() {
        // The exit dialog is dismissed on pause so it does not outlive the visible screen.
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The chat state is stored under "chat" in a map saved as "vm", the same keys onCreate
        // reads back.
        val map = HashMap<String, Any?>()
        val chat = viewModel.chat.outState()
        map.put("chat", chat)
        outState.putSerializable("vm", map)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The host is set after super.onStart and cleared before super.onStop, so the view model
        // reaches this activity only while it is started.
        viewModel.host = this
    }

    override fun onStop() {
        viewModel.host = null
        super.onStop()
    }
}
