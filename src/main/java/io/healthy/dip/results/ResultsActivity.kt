/*
 * Shows exam results as a chat, driven by a ResultsChatPresenter built from the app component. On
 * start it binds to ExamService and, if the presenter has no results yet, pulls the current exam's
 * results from the bound ExamManager and hands them over. The presenter's results, chat path and
 * partner-failure flag are saved to and restored from a serialized map. The presenter calls back
 * through MediaControls: stop shows the chat fragment, play asks to confirm cancelling, pause
 * requests an in-app review and release opens the blood pressure screen.
 */
package io.healthy.dip.results

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import io.healthy.core.exam.ExamStatus
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.blood_pressure.BloodPressureActivity
import io.healthy.dip.exam.ExamService
import io.healthy.urine.model.State
import org.json.JSONObject
import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.ChatFragment
import unnamed.ChatItemState
import unnamed.ChatSession
import unnamed.ChatHighlightItem
import unnamed.CrashInfo
import unnamed.ErrorReporter
import unnamed.ErrorBlock
import unnamed.ExamManager
import unnamed.ExamRunnable
import unnamed.InAppReviewUtil
import unnamed.Logger
import unnamed.MediaControls
import unnamed.PrefsStore
import unnamed.ResultsChatPresenter
import unnamed.Screens
import unnamed.startOpeningActivity
import unnamed.shouldShowSurvey
import java.io.Serializable

class ResultsActivity : BaseSecuredActivity(), MediaControls, ChatFragment.Host {

    private lateinit var viewModel: ResultsChatPresenter
    private lateinit var analytics: AnalyticsTracker
    private lateinit var preferences: PrefsStore


    override val chatStyle: ChatItemState
        get() = Screens

    override fun onNavigateBack() {
        viewModel.onCancel()
    }
    /**
     * Throws while the presenter has no state; stop() adds ChatFragment only once that state is
     * set.
     */
    override val chat: ChatSession
        get() = viewModel.state.value!!


    /**
     * Restarts through startOpeningActivity and passes muted as the splash flag; play() passes
     * whether a survey should be shown.
     */
    override fun setMuted(muted: Boolean) {
        startOpeningActivity(restart = true, splash = muted)
    }

    /**
     * Back presses go to the presenter's cancel handling, as onNavigateBack does.
     */
    override fun onBackPressed() {
        viewModel.onCancel()
    }

    lateinit var inAppReviewUtil: InAppReviewUtil


    override fun onCreate(savedInstanceState: Bundle?) {
        val comp = App.component as AppComponent
        // The presenter is built before super.onCreate, which restores fragments, so a restored
        // fragment that reaches this activity finds it initialised.
        viewModel = ResultsChatPresenter(
            comp.modelProvider.get(),
            comp.resultHistoryProvider.get(),
            comp.appUtilsProvider.get(),
            comp.preferencesProvider.get(),

            comp.analyticsProvider.get(),
            comp.chatHistoryProvider.get(),
            null
        )

        analytics = comp.analyticsProvider.get()
        preferences = comp.preferencesProvider.get()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_results_chat)

        if (savedInstanceState != null) {
            val b = savedInstanceState.getSerializable(KEY_BUNDLE) as HashMap<String, Any?>?
            b?.run {
                with(viewModel) {

                    // Results are stored as a JSON object that maps each key to an object with
                    // "result" and "analysis", where analysis is an enum constant name; an unknown
                    // name makes valueOf throw.
                    if (containsKey(KEY_RESULTS)) {
                        val s = get(KEY_RESULTS) as String
                        val map = mutableMapOf<String, ChatHighlightItem.Entry>()
                        JSONObject(s).run {
                            val keys = this.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                getJSONObject(key).also {
                                    map[key] = ChatHighlightItem.Entry(
                                        value = it.getString("result"),
                                        analysis = ChatHighlightItem.Entry.Analysis.valueOf(
                                            it.getString("analysis")
                                        )
                                    )
                                }
                            }

                        }
                        // The chat flow is rebuilt from the results before its saved path is
                        // restored, because restoreState runs on that flow.
                        buildChatFlow(map)
                    }
                    if (containsKey(KEY_CHAT_PATH))
                        chatFlow?.restoreState(get(KEY_CHAT_PATH) as Serializable)

                    // This key is written on every save, so it is present whenever the map exists.
                    hasPartnerFailure = get(KEY_HAS_PARTNER_FAILURE) as Boolean
                    updateState()
                }

            }
        }

        inAppReviewUtil = InAppReviewUtil(this)
    }

    /**
     * Held so that onPause can dismiss a confirmation dialog that is still showing.
     */
    private var cancelDialog: AlertDialogFragment? = null

    override fun onPause() {
        cancelDialog?.dismiss()
        cancelDialog = null
        super.onPause()
    }

    /**
     * Mirrors the restore in onCreate: everything goes into one HashMap under KEY_BUNDLE, with the
     * results flattened to a JSON string.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(viewModel) {
            val b = hashMapOf<String, Any?>()
            chatFlow?.also {
                b[KEY_CHAT_PATH] = it.saveState()
            }
            results?.run {
                val json = JSONObject()
                forEach {
                    json.put(it.key, JSONObject().also { j ->
                        j.put("result", it.value.value)
                        j.put("analysis", it.value.analysis.name)
                    })
                }
                b[KEY_RESULTS] = json.toString()
            }
            b[KEY_HAS_PARTNER_FAILURE] = hasPartnerFailure
            outState.putSerializable(KEY_BUNDLE, b)
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_BUNDLE = "vm"
        private const val KEY_RESULTS = "results"
        private const val KEY_CHAT_PATH = "chat"
        private const val KEY_HAS_PARTNER_FAILURE = "partnerFailure"
    }

    private var isServiceBound: Boolean = false

    override fun onStart() {

        super.onStart()


        // The presenter reaches the activity through view only between onStart and onStop.
        viewModel.view = this

        val intent = Intent(this, ExamService::class.java)
        intent.putExtra("clean", false)
        // Follows the bind result, so onStop unbinds whenever the bind succeeded.
        isServiceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)

        // startService can throw, for example IllegalStateException when the app may not start a
        // service at that moment; the failure is only logged, and the bind made above remains in
        // place.
        try {
            startService(intent)
        } catch (e: Exception) {
            Logger.error("Service not started", throwable = e)
        }


    }

    override fun onStop() {
        viewModel.view = null
        if (isServiceBound) unbindService(serviceConnection)

        super.onStop()

    }

    override fun stop() {
        if(viewModel.state.value==null) return

        // The tag check keeps repeated stop() calls from adding a second chat fragment.
        if (supportFragmentManager.findFragmentByTag("CHAT") == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(
                R.id.fragmentContainer,
                ChatFragment(),
                "CHAT"
            )
            if (!transaction.isEmpty) transaction.commit()
        }

    }


    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {

            // Inside with(service), this.service is the ExamManager's own service property, which
            // holds the exam queue and the worker that ExamRunnable is posted to.
            if (service is ExamManager) with(service) {

                Logger.debug("Connected to Service")

                // Results are loaded only once: after a restore or an earlier connection the
                // presenter already has them.
                if (viewModel.results == null) {
                    Logger.info("Binder set")

                    try {
                        // The !! throws when the current exam or its results are missing; the
                        // catch reports the error instead of crashing.
                        val list = ArrayList(
                            this.service.examQueue.exams[preferences.currentExamId]?.results!!
                        )
                        // Any exam state other than ORDER_ALGO_SUCCESS_PARTNER_SUCCESS counts as a
                        // partner failure.
                        val hasPartnerFailure =
                            this.service.examQueue.exams[preferences.currentExamId]?.examState !=
                                    ExamStatus.ORDER_ALGO_SUCCESS_PARTNER_SUCCESS

                        // The id is read before clearCurrentExamId is called, so the runnable gets
                        // the exam that was just processed.
                        val examId = preferences.currentExamId
                        this.service.postToWorker(ExamRunnable(this.service, examId))

                        preferences.clearCurrentExamId()

                        viewModel.onResultsLoaded(
                            list,
                            hasPartnerFailure
                        )
                    } catch (e: Exception) {
                        ErrorReporter.report(
                            CrashInfo(
                                id = preferences.currentExamId, error = e.message.toString(),
                                addition = "ResultsActivity, processResults",
                            )
                        )
                    }

                }

            }


        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger.debug("Disconnected from Service")
        }
    }

    override fun play() {

        cancelDialog = AlertDialogFragment(
            this,
            ErrorBlock.CancelBeforeDipping(),
            analytics
        ).apply {
            // On confirm, the cancellation is logged. Then, only while a view is attached, the
            // survey decision is made from the surveyUrl and successCounter of the model's client
            // state and passed to setMuted.
            positiveListener = {
                viewModel.analytics.logEvent(
                    true,
                    AnalyticsEvent.ACTIVE_CANCELLATION,
                    "From Flow"
                )
                viewModel.view?.run {
                    val clientState = (viewModel.model.state as State).clientState
                    val showSurvey = viewModel.preferences.shouldShowSurvey(
                        clientState.surveyUrl,
                        clientState.successCounter
                    )
                    setMuted(showSurvey)
                }
            }
            show(supportFragmentManager.beginTransaction(), "")
        }


    }


    override fun pause() {
        inAppReviewUtil.requestReview()
    }


    /**
     * Opens BloodPressureActivity with NEW_TASK and CLEAR_TOP, then replaces the default
     * transition with the app's own enter and exit animations.
     */
    override fun release() {
        Logger.info("Showing blood pressure view")
        Intent(this, BloodPressureActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(it)
        }
        overridePendingTransition(
            R.anim.think_twice, R.anim.passenger
        )
    }
}
