/*
 * Abstract base fragment for the welcome lobby screen. It builds its dependencies and a
 * WelcomeViewModel from the app component in onCreate, inflates the welcome layout, and serves as
 * both the view and the flow listener for that model. Across the lifecycle, onStart binds and
 * starts ExamService, and the connection hands an ExamManager binder to the model. onResume
 * registers the fragment as listener and collects model events on the model's job; onPause cancels
 * that job and clears the listener. Alert callbacks read and clear the model's lastResult to
 * choose between support chat, the store page or a plain dismiss.
 */
package io.healthy.dip.welcome

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import io.healthy.dip.R
import io.healthy.dip.config.CustomBlockFlowAlertParams
import io.healthy.dip.exam.ExamService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.AppComponent
import unnamed.AppUtils
import unnamed.BaseAlertFragment
import unnamed.ErrorBlock
import unnamed.ExamManager
import unnamed.FlowAlert
import unnamed.FlowViewModel
import unnamed.AppModel
import unnamed.Interpolators
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import unnamed.JsonFileStorage
import unnamed.AppDataReset
import unnamed.DefaultCompletionBlock
import unnamed.PrefsStore
import unnamed.StateEvent
import unnamed.SupportChatProvider
import unnamed.StartTestClickListener
import unnamed.WelcomeLobbyView
import unnamed.WelcomeLongClickListener
import unnamed.WelcomeViewModel
import unnamed.attachState
import unnamed.detachState
import unnamed.resolveDimension
import unnamed.startChatSupport

abstract class BaseWelcomeLobbyFragment :
    BaseAlertFragment(), FlowViewModel.FlowListener, WelcomeLobbyView {

    protected lateinit var model: AppModel
    /**
     * Assigned only in onCreate, so getWelcomeViewModel and every lifecycle callback that uses it
     * must run after onCreate.
     */
    private lateinit var welcomeViewModel: WelcomeViewModel

    lateinit var preferences: PrefsStore
    lateinit var serializer: JsonFileStorage
    private lateinit var supportChatProvider: SupportChatProvider
    private lateinit var appUtils: AppUtils

    /**
     * These view references are set in onCreateView and are only valid once it has run.
     */
    lateinit var welcomeTitle: TextView
    lateinit var welcomeText: TextView
    lateinit var buttonStartTest: TextView

    lateinit var buttonsContainer: LinearLayout

    override var welcomeAnimationFile: String = "lobby1_welcome.json"
    /**
     * One connection object is kept so that unbindService in onStop and onRefresh gets the same
     * instance that was passed to bindService. A binder that is not an ExamManager is ignored, so
     * the model keeps no data source in that case.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            if (service is ExamManager) {
                welcomeViewModel.attachDataSource(service)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            welcomeViewModel.attachDataSource(null)
        }
    }

    companion object

    /**
     * Returns null for DISMISS and Unit for the other actions. SUPPORT yields onReset's Unit, and
     * LINK always ends in Unit.
     */
    fun handleButtonAction(
        action: CustomBlockFlowAlertParams.BlockFlowButtonConfig.ButtonAction,
        s: String?
    ): Unit? =
        when (action) {
            CustomBlockFlowAlertParams.BlockFlowButtonConfig.ButtonAction.DISMISS -> null

            CustomBlockFlowAlertParams.BlockFlowButtonConfig.ButtonAction.SUPPORT -> onReset()

            CustomBlockFlowAlertParams.BlockFlowButtonConfig.ButtonAction.LINK -> {
                // A null link opens nothing, and a missing handler for the URI is swallowed, so
                // the button simply does nothing.
                s?.let { url ->
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                    } catch (_: ActivityNotFoundException) {
                        // No app can open the link
                    }
                }
                Unit
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if App.component is not an AppComponent.
        val t = App.component as AppComponent

        this.alertManager = t.provideAlertManager()
        this.analytics = t.analyticsProvider.get()
        this.serializer = t.serializerProvider.get()

        this.model = t.modelProvider.get()

        // The model receives its own get() results from the same providers that feed this
        // fragment's fields.
        this.welcomeViewModel =
            WelcomeViewModel(
                t.dispatchersProvider.get(),
                t.modelProvider.get(),
                t.registryProvider.get(),
                t.module.context,
                t.resourcesProvider.get(),
                t.appUtilsProvider.get(),
                t.preferencesProvider.get(),
                t.analyticsProvider.get(),
                t.serializerProvider.get(),
            )

        this.preferences = t.preferencesProvider.get()
        this.supportChatProvider = t.supportChatProviderProvider.get()
        this.appUtils = t.appUtilsProvider.get()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false).apply {
            this@BaseWelcomeLobbyFragment.welcomeTitle =
                findViewById(R.id.tv_welcome_title)
            this@BaseWelcomeLobbyFragment.welcomeText = findViewById(R.id.tv_welcome_text)
            this@BaseWelcomeLobbyFragment.buttonStartTest = findViewById(R.id.button_start_test)
            this@BaseWelcomeLobbyFragment.buttonsContainer = findViewById(R.id.buttons_container)
        }
    }

    override fun onPause() {
        // The job is cancelled first, which stops the collectEvents coroutine started in onResume.
        // Then the listener is cleared so no further callbacks reach a paused fragment.
        val viewModel = getWelcomeViewModel()
        viewModel.job.cancel()
        getWelcomeViewModel().listener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The listener is set before collection starts, so events collected below already reach
        // this fragment.
        getWelcomeViewModel().listener = this
        val viewModel = getWelcomeViewModel()
        // A finished job cannot run new coroutines, so it is replaced
        if (viewModel.job.isCompleted || viewModel.job.isCancelled) {
            viewModel.job = Job()
        }
        // Passing the job as context ties the coroutine to it. For example, after a pause the job
        // reports isCancelled, a new Job is created above, and collection restarts on the main
        // dispatcher.
        CoroutineScope(viewModel.dispatchers.main()).launch(viewModel.job) {
            viewModel.collectEvents()
        }
    }

    override fun onFinish() {
        // Tries the store app's market URI first and falls back to the web page only when no
        // activity handles it.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=${requireActivity().packageName}".toUri()
                )
            )
        } catch (_: ActivityNotFoundException) {
            // No store app, fall back to the store web page
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        (
                                "https://play.google.com/store/apps/details?id=${requireActivity().packageName}"
                                ).toUri()
                    )
                )
            } catch (_: ActivityNotFoundException) {
                // Neither the store nor a browser is available
            }
        }
    }

    override fun onDestroy() {
        val viewModel = getWelcomeViewModel()
        // When no ExamManager is attached, the safe call skips the removal.
        viewModel.examManager?.removeListener(viewModel.cancelListener)
        super.onDestroy()
    }

    /**
     * Each start binds and starts ExamService with "clean" set to true. The unbind in onStop and
     * onRefresh is gated by hasPendingAlert, which is set once bindService has been called.
     */
    override fun onStart() {
        super.onStart()
        val conn = serviceConnection
        val s2 = Intent(requireContext(), ExamService::class.java).apply {
            putExtra("clean", true)
        }
        // BIND_AUTO_CREATE creates the service if it is not already running.
        activity?.bindService(s2, conn, Context.BIND_AUTO_CREATE)
        hasPendingAlert = true
        // Any exception from startService is swallowed, so onStart still reaches the state
        // attachment and preference resets.
        try {
            activity?.startService(s2)
        } catch (_: Exception) {
            // The service could not be started
        }
        val viewModel = getWelcomeViewModel()
        attachState(viewModel.state)
        // On every start, the flow start time and the initialization flag are reset both in the
        // model's preferences and in the fragment's preferences.
        viewModel.preferences.flowStartedAt = 0L
        viewModel.preferences.isFlowInitialized = false
        preferences.isFlowInitialized = false
    }

    override fun onStop() {
        val c2 = serviceConnection
        // After onRefresh has cleared hasPendingAlert, this skips unbinding; the next onStart
        // binds again and sets the flag.
        if (hasPendingAlert) activity?.unbindService(c2)
        detachState(getWelcomeViewModel().state)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        buttonStartTest.setOnClickListener(StartTestClickListener(this@BaseWelcomeLobbyFragment))
        buttonStartTest.setOnLongClickListener(WelcomeLongClickListener(this@BaseWelcomeLobbyFragment))
    }

    /**
     * Builds a CustomBlockFlow dialog. The primary button is always shown, the secondary only when
     * params supplies one, and both route their action and link through handleButtonAction.
     */
    override fun showAlert(params: CustomBlockFlowAlertParams) {
        create(ErrorBlock.CustomBlockFlow(), fun AlertDialogFragment.() {
            this.getTitleView().text = params.title
            this.getTitleView().isVisible = true

            this.setBody(params.body)

            this.positiveButton.text = params.primaryButton.title
            this.positiveButton.isVisible = true
            this.positiveListener = {
                handleButtonAction(params.primaryButton.action, params.primaryButton.link)
            }

            params.secondaryButton
                ?.let {
                    this.negativeButton.text = it.title
                    this.negativeButton.isVisible = true
                    this.negativeListener = { handleButtonAction(it.action, it.link) }
                }
        })
    }

    /**
     * A bound ExamManager with a non-empty examQueue leads to the SignOutConfirmation dialog,
     * whose negative button resets app data. A null manager or an empty queue leads to
     * UnableToSignOut, whose negative button opens support. In both dialogs the positive button
     * only dismisses.
     */
    override fun showStartTestDialog() {
        val exam = welcomeViewModel.examManager

        if (exam != null && !exam.service.examQueue.isEmpty()) {
            activity?.let { hostActivity ->
                AlertDialogFragment(hostActivity, ErrorBlock.SignOutConfirmation(), analytics)
                    .apply {
                        positiveListener = { dismiss() }
                        negativeListener = {
                            activity?.let {
                                AppDataReset.resetAppData(
                                    it, model, preferences, this@BaseWelcomeLobbyFragment.serializer, supportChatProvider, DefaultCompletionBlock.INSTANCE
                                )
                            }
                        }
                    }
                    .show(hostActivity.supportFragmentManager.beginTransaction(), "")
            }
        } else {
            activity?.let { hostActivity ->
                AlertDialogFragment(hostActivity, ErrorBlock.UnableToSignOut(), analytics)
                    .apply {
                        positiveListener = { dismiss() }
                        negativeListener = ::onReset
                    }
                    .show(hostActivity.supportFragmentManager.beginTransaction(), "")
            }
        }
    }

    override fun onClose() {
        // The FatalNetworkError dialog sets only a positive listener, and that listener calls
        // onReset.
        activity?.let { hostActivity ->
            AlertDialogFragment(hostActivity, ErrorBlock.FatalNetworkError(), analytics)
                .apply {
                    positiveListener = { onReset() }
                }
                .show(hostActivity.supportFragmentManager.beginTransaction(), "")
        }
    }

    override fun showWelcomeInstantly() {
        // A title with empty text is made gone instead of shown, so an empty title never appears.
        welcomeTitle.apply {
            applyIfTextNotEmpty {
                isVisible = true
                alpha = 1f
            }
        }

        welcomeText.apply {
            isVisible = true
            alpha = 1f
        }

        buttonsContainer.isVisible = true
    }

    /**
     * Title and text fade from their current alpha, which hideWelcomeContent leaves at 0. The
     * buttons are set to alpha 0 and shifted by the activity_margin_minus dimension, then animate
     * to full opacity and no offset over 350 ms.
     */
    override fun showWelcomeAnimated() {
        welcomeTitle.apply {
            applyIfTextNotEmpty {
                isVisible = true
                animate().alpha(1f)
                    .setDuration(350)
                    .setInterpolator(Interpolators.standard)
                    .start()
            }
        }

        welcomeText.apply {
            isVisible = true
            animate().alpha(1f)
                .setDuration(350)
                .setInterpolator(Interpolators.standard)
                .start()
        }

        buttonsContainer.apply {
            isVisible = true
            alpha = 0f
            translationY = resolveDimension(activity, R.dimen.activity_margin_minus)
            animate().alpha(1f)
                .translationY(0f)
                .setDuration(350)
                .setInterpolator(Interpolators.standard)
                .start()
        }
    }

    /**
     * isInvisible keeps the space of the title and text in the layout, while the buttons container
     * is removed from layout.
     */
    override fun hideWelcomeContent() {
        welcomeTitle.apply {
            applyIfTextNotEmpty {
                isInvisible = true
                alpha = 0f
            }
        }

        welcomeText.apply {
            isInvisible = true
            alpha = 0f
        }

        buttonsContainer.isVisible = false
    }

    override fun onNext() {
        // Returns silently when the fragment is not attached to an activity.
        val activity = activity ?: return
        appUtils.setOrientationLocked(activity, false)
    }

    /**
     * Locks orientation only when the camera permission is already granted. Otherwise it requests
     * the permission with request code 100 and leaves orientation unlocked in this call.
     */
    override fun onRetry() {
        val activity = activity ?: return

        val cGranted =
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED

        val final =
            if (!cGranted) {
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.CAMERA),
                    100
                )
                false
            } else {
                true
            }

        if (final) {
            appUtils.setOrientationLocked(activity, true)
        }
    }

    /**
     * Unbinds and stops ExamService, then clears the flag so that onStop does not unbind a
     * connection that is no longer registered, which Android rejects with
     * IllegalArgumentException.
     */
    override fun onRefresh() {
        val c2 = serviceConnection
        if (hasPendingAlert) {
            activity?.unbindService(c2)

            val s2 = Intent(requireContext(), ExamService::class.java)

            activity?.stopService(s2)

            hasPendingAlert = false
        }
    }

    /**
     * With EXAM_FAILED, the listener's onReset runs, then onDismiss, and lastResult becomes null.
     * With UPDATE_REQUIRED, onFinish opens the store, then onDismiss runs. With a null result,
     * nothing happens.
     */
    override fun onAlertAcknowledged() {
        val fvm2 = getWelcomeViewModel()

        when (fvm2.lastResult) {
            FlowAlert.EXAM_FAILED -> fvm2.listener?.onReset()

            else -> {}
        }

        val result = fvm2.lastResult
        if (result != null) {
            when (result) {
                FlowAlert.UPDATE_REQUIRED -> fvm2.listener?.onFinish()

                else -> {}
            }

            fvm2.lastResult = null

            fvm2.listener?.onDismiss()
        }
    }

    override fun onAlertHidden() {
        val fvm2 = getWelcomeViewModel()

        // EXAM_FAILED completes the flow through the presenter. SESSION_EXPIRED first posts an
        // initialized state and then requests a dismiss if the listener is a Presenter.
        when (fvm2.lastResult) {
            FlowAlert.EXAM_FAILED -> {
                (fvm2.listener as WelcomeViewModel.Presenter).onFlowCompleted()
            }

            FlowAlert.SESSION_EXPIRED -> {
                fvm2.state.post(StateEvent(isInitialized = true))
                (fvm2.listener as? WelcomeViewModel.Presenter)?.onDismissRequested()
            }

            else -> {}
        }

        // The result is cleared and onDismiss fires only when a result was set, so a second hide
        // does nothing.
        if (fvm2.lastResult != null) {
            fvm2.lastResult = null

            fvm2.listener?.onDismiss()
        }
    }

    override fun onAlertDismissed() {
        val fvm2 = getWelcomeViewModel()

        // A dismissal only clears the result and notifies no listener.
        fvm2.lastResult = null
    }

    override fun onReset() {
        activity?.startChatSupport()
    }

    override fun onIgnored() {}

    /**
     * Runs the block only for non-empty text; an empty TextView is set to gone instead.
     */
    private fun TextView.applyIfTextNotEmpty(km: TextView.() -> Unit) {
        return if (this@applyIfTextNotEmpty.text.isNotEmpty()) {
            km()
        } else {
            this@applyIfTextNotEmpty.isGone = true
        }
    }

    fun getWelcomeViewModel() = welcomeViewModel

}
