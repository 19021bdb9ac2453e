/*
 * Shows a questionnaire fragment whose metadata and content come from a
 * PcpQuestionnaireController, and renders that controller's state as a PcpView. The controller
 * reaches the activity only between onResume and onPause, when view is set; render then switches
 * the loader, handles the finished and fatal states, and otherwise shows one dialog per
 * connectivity error. The pending error and the status survive recreation through a serializable
 * map, and the dialog currently on screen is kept in dialog so that the next render or pause can
 * dismiss it.
 */
package io.healthy.dip.pcp

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import io.healthy.dip.R
import io.healthy.dip.base.BaseSecuredActivity
import io.healthy.dip.questionnaire.QuestionnaireFragment
import io.healthy.dip.utils.ConnectivityErrorHandler
import unnamed.AlertDialogFragment
import unnamed.AnalyticsTracker
import unnamed.App
import unnamed.AppComponent
import unnamed.ConnectionErrorCancelAction
import unnamed.ConnectionErrorRetryAction
import unnamed.CountdownController
import unnamed.ErrorBlock
import unnamed.MixpanelTracker
import unnamed.NoNetworkRetryAction
import unnamed.PcpFatalRetryAction
import unnamed.PcpFinishedAction
import unnamed.PcpQuestionnaireController
import unnamed.PcpView
import unnamed.ServerErrorAction
import unnamed.ServerErrorCancelAction
import unnamed.ServerErrorRetryAction
import unnamed.isFragmentMissing
import unnamed.DialogHelper.showDialog
import unnamed.startChatSupport
import unnamed.startLoaderAnimation
import unnamed.stopLoaderAnimation

class PcpActivity : BaseSecuredActivity(), PcpView {

    lateinit var viewModel: PcpQuestionnaireController
    lateinit var analytics: AnalyticsTracker
    lateinit var loaderLottie: LottieAnimationView
    lateinit var animationLayout: FrameLayout
    var dialog: AlertDialogFragment? = null
    fun showQuestionnaire() {
        // We are using replace instead of add so that a screen orientation change doesn't cause
        // both the custom and default fragment to be displayed to the user.
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // The fragment reads its metadata and content through these callbacks each time it calls
        // them, and the !! throws if the controller's state holds null at that moment.
        val f = QuestionnaireFragment()

        f.metaDataCallback = { viewModel.state.questionnaireState!! }
        f.stateCallback = { viewModel.state.content!! }
        f.backCallback = {
            finish()
        }

        // The "PCP" tag is what render checks to re-add the fragment when it has gone missing.
        transaction.replace(R.id.fragment_activity_contents, f, "PCP")
        if (!transaction.isEmpty)
            transaction.commit()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        val component = App.component as AppComponent
        // A new controller is built on every creation, before super.onCreate; saved values are
        // copied into it further down.
        viewModel = PcpQuestionnaireController(component.questionnaireRepositoryProvider.get(), component.preferencesProvider.get(), component.orderManagerProvider.get(), component.analyticsProvider.get(), ConnectivityErrorHandler(component.appUtilsProvider.get(), CountdownController()))
        analytics = component.analyticsProvider.get()
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pcp)

        loaderLottie = findViewById<LottieAnimationView>(R.id.loaderLottie)
        animationLayout = findViewById<FrameLayout>(R.id.animationLayout)


        // Only keys that were present when saving are applied. For example, if only pcpStatus was
        // non-null then, only "pcpState" exists and pendingResult keeps its initial value;
        // publishState runs afterwards either way.
        savedInstanceState?.getSerializable("vm")?.let { data ->
            val map = (data as HashMap<*, *>)
            if (map.containsKey("connectionError"))
                viewModel.pendingResult = map["connectionError"] as ConnectivityErrorHandler.ConnectivityError
            if (map.containsKey("pcpState"))
                viewModel.pcpStatus = map["pcpState"] as PcpStatus
            viewModel.publishState()
        }

        // callingActivity is non-null only when this screen was started for a result; in that case
        // a finished questionnaire returns RESULT_OK and closes instead of showing the success
        // dialog.
        viewModel.answersChanged = callingActivity != null

        showQuestionnaire()
    }

    override fun onPause() {
        // With view cleared, the controller has no screen to render to while paused.
        viewModel.view = null
        (viewModel.analytics.delegate as MixpanelTracker).mixpanel.track("PCP Questionnaire time")
        // The dialog is dropped on pause; the render in onResume recreates whatever dialog the
        // current state calls for.
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    override fun onResume() {

        super.onResume()
        // The view is attached before render so that changes made while paused appear at once.
        viewModel.view = this
        render()
        (viewModel.analytics.delegate as MixpanelTracker).timeEvent("PCP Questionnaire time")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val data = hashMapOf<String, Any>().apply {
            // Only non-null values are stored, which lets onCreate tell a missing value apart by
            // checking containsKey.
            viewModel.pendingResult?.let { put("connectionError", it) }
            viewModel.pcpStatus?.let { put("pcpState", it) }
        }
        outState.putSerializable("vm", data)
        super.onSaveInstanceState(outState)
    }

    /**
     * The order matters: a finished status is handled first, then a fatal server error, and both
     * return early. So a state holding PCP_FINISHED and NO_INTERNET_WARNING shows only the
     * finished handling.
     */
    override fun render() {
        // Re-adds the questionnaire when no fragment tagged "PCP" is present.
        if (isFragmentMissing("PCP"))
            showQuestionnaire()

        val state = viewModel.state
        if (state.isLoading)
            loaderLottie.startLoaderAnimation(animationLayout)
        else
            loaderLottie.stopLoaderAnimation(animationLayout)

        val pcpStatus = state.pcpStatus
        if (pcpStatus == PcpStatus.PCP_FINISHED) {
            if (viewModel.answersChanged) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                dialog?.dismiss()
                // Any earlier dialog is dismissed first, so only the success dialog stays on
                // screen.
                val finishedDialog = AlertDialogFragment(this, ErrorBlock.PcpSuccess(), analytics)
                finishedDialog.positiveListener = PcpFinishedAction(finishedDialog, this)
                showDialog(supportFragmentManager, finishedDialog, "")
                dialog = finishedDialog
            }
            return
        }
        if (pcpStatus == PcpStatus.PCP_SERVER_FATAL_ERROR) {
            dialog?.dismiss()
            val fatalDialog = AlertDialogFragment(this, ErrorBlock.PcpFatalNetworkError(), analytics)
            fatalDialog.positiveListener = PcpFatalRetryAction(this)
            showDialog(supportFragmentManager, fatalDialog, "")
            dialog = fatalDialog
            return
        }

        // Any open dialog is dismissed. When there is no connection error, the reference is
        // cleared.
        dialog?.dismiss()
        // Each branch yields the dialog it showed, or null. Warning errors get only a positive
        // action, while the support variants also get a negative one.
        dialog = when (state.connectionError) {
            null -> {
                null
            }
            ConnectivityErrorHandler.ConnectivityError.NO_INTERNET_WARNING -> {
                val errorDialog = AlertDialogFragment(this, ErrorBlock.NoNetwork(), analytics)
                errorDialog.positiveListener = NoNetworkRetryAction(this)
                showDialog(supportFragmentManager, errorDialog, "")
                errorDialog
            }
            ConnectivityErrorHandler.ConnectivityError.NO_INTERNET_SUPPORT -> {
                val errorDialog = AlertDialogFragment(this, ErrorBlock.GenericNoNetworkWithSupport(), analytics)
                errorDialog.positiveListener = ConnectionErrorRetryAction(this)
                errorDialog.negativeListener = ConnectionErrorCancelAction(this)
                showDialog(supportFragmentManager, errorDialog, "")
                errorDialog
            }
            ConnectivityErrorHandler.ConnectivityError.SERVER_CONNECTIVITY_WARNING -> {
                val errorDialog = AlertDialogFragment(this, ErrorBlock.ServerErrorWarning(), analytics)
                errorDialog.positiveListener = ServerErrorAction(this)
                showDialog(supportFragmentManager, errorDialog, "")
                errorDialog
            }
            ConnectivityErrorHandler.ConnectivityError.SERVER_CONNECTIVITY_SUPPORT -> {
                val errorDialog = AlertDialogFragment(this, ErrorBlock.GenericServerErrorWithSupport(), analytics)
                errorDialog.positiveListener = ServerErrorRetryAction(this)
                errorDialog.negativeListener = ServerErrorCancelAction(this)
                showDialog(supportFragmentManager, errorDialog, "")
                errorDialog
            }
        }
    }

    companion object {
        /**
         * Clears the pending connection error and republishes the state before opening chat
         * support.
         */
        fun retryPcp(activity: PcpActivity) {
            activity.viewModel.pendingResult = null
            activity.viewModel.publishState()
            activity.startChatSupport()
        }
    }
}
