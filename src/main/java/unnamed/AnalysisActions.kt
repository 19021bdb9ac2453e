package unnamed

import io.healthy.dip.R
import io.healthy.dip.analysis.AnalysisActivity
import io.healthy.dip.analysis.ExamAnalysis
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.dip.troubleshooting.TroubleshootingError
import io.healthy.dip.web.WebActivity
import io.healthy.urine.model.State

/** The analysis screen's dialog buttons (AnalysisActivity.refreshView). */

/** A fatal error: the flow ends at the opening screen. */
class CancelBeforeDippingAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = activity.startOpeningActivity()
}

/** No network: the exam is sent again. */
class SendingRetryAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.retrySending()
}

/** The server is slow: the chat waits for the exam again. */
class SendingInfoAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.retrySending()
}

/** The server did not answer: support is opened. */
class SendingSupportAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.onSupportClicked()
}

/** The server did not answer and the user cancels: the flow's cancel dialog. */
class SendingSupportCancelAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = activity.showCancelDialog()
}

/** The results' errors go on to troubleshooting. */
class DryStickAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = TroubleshootingActivity.start(activity, TroubleshootingError.DRY_STICK)
}

class FlowMismatchAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = TroubleshootingActivity.start(activity, TroubleshootingError.FLOW_MISMATCH)
}

class ResultsErrorAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = TroubleshootingActivity.start(activity, TroubleshootingError.ALGO_ERROR)
}

/** A refused kit id: the dialog closes and the chat asks again. */
class InvalidIdAction(private val dialog: AlertDialogFragment) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}

/** The consent text's links open the client's privacy policy and terms. */
class ConsentPrivacyLinkAction(private val activity: AnalysisActivity, private val dialog: AlertDialogFragment) : () -> Unit {
    override fun invoke() = WebActivity.launch(activity, clientState(activity).privacyUrl, activity.getString(R.string.screen_title_privacy))
}

class ConsentTermsLinkAction(private val activity: AnalysisActivity, private val dialog: AlertDialogFragment) : () -> Unit {
    override fun invoke() = WebActivity.launch(activity, clientState(activity).termsUrl, activity.getString(R.string.screen_title_terms))
}

private fun clientState(activity: AnalysisActivity) = (activity.viewModel.flowModel.state as State).clientState

/** Consent given: the eligibility questions come next. */
class ConsentPositiveAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.consentStep = null
        activity.viewModel.updateFlowState()
        activity.openEligibility()
    }
}

/** Consent closed: the warning is shown. */
class ConsentCloseAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = setConsent(activity, ExamAnalysis.ConsentStatus.CONSENT_WARNING)
}

/** After the warning, consent is asked again. */
class ConsentWarningAction(private val activity: AnalysisActivity) : () -> Unit {
    override fun invoke() = setConsent(activity, ExamAnalysis.ConsentStatus.CONSENT)
}

private fun setConsent(activity: AnalysisActivity, step: ExamAnalysis.ConsentStatus) {
    activity.viewModel.consentStep = step
    activity.viewModel.updateFlowState()
}
