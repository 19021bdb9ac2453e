package unnamed

import android.os.Handler
import android.os.Looper
import io.healthy.dip.core.Server
import io.healthy.dip.pcp.PcpActivity
import io.healthy.dip.questionnaire.QuestionnaireRepository
import org.json.JSONObject

/** The controller's next steps: the status check again, or the answers sent again. */
class ProceedAction(private val controller: PcpQuestionnaireController) : () -> Unit {
    override fun invoke() = controller.checkConfirmationStatus()
}

class CheckStatusAction(private val controller: PcpQuestionnaireController) : () -> Unit {
    override fun invoke() = controller.checkConfirmationStatus()
}

class RetryAction(private val controller: PcpQuestionnaireController) : () -> Unit {
    override fun invoke() = controller.submitAnswers()
}

/** The PCP dialogs' buttons. A finished PCP closes the screen. */
class PcpFinishedAction(private val dialog: AlertDialogFragment, private val activity: PcpActivity) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        activity.finish()
    }
}

/** After a fatal error: support, through the screen's retryPcp. */
class PcpFatalRetryAction(private val activity: PcpActivity) : () -> Unit {
    override fun invoke() = PcpActivity.retryPcp(activity)
}

/** A connection error's retry: the last request again. */
class NoNetworkRetryAction(private val activity: PcpActivity) : () -> Unit {
    override fun invoke() = activity.viewModel.proceed()
}

typealias ServerErrorAction = NoNetworkRetryAction
typealias ConnectionErrorRetryAction = NoNetworkRetryAction
typealias ServerErrorRetryAction = NoNetworkRetryAction
typealias ServerErrorCancelAction = ConnectionErrorCancelAction

/** A connection error's cancel: what PcpDismissAction does. */
class ConnectionErrorCancelAction(activity: PcpActivity) : () -> Unit {
    private val dismiss = PcpDismissAction(activity)

    override fun invoke() {
        dismiss.invoke()
    }
}

/** A 4xx answer is not retried; any other failure is. */
private fun retryable(exception: Server.ServerException) = exception.statusCode !in 400..499

/** The server answers on its own thread; the controller and the screen go on on the main one. */
private fun onMain(block: () -> Unit) {
    Handler(Looper.getMainLooper()).post(block)
}

/** pcp-answers: success goes on, a failure reports whether to retry. */
class PcpAnswersCallback(private val onSuccess: () -> Any?, private val onFailure: (Boolean) -> Any?) : Server.Callback<JSONObject> {
    override fun onSuccess(response: JSONObject) = onMain { onSuccess() }

    override fun onFailure(error: Server.ServerException) = onMain { onFailure(retryable(error)) }
}

/** getPcpConfirmationStatus: the status, upper-cased, is kept under pcpConfirmationStatus. */
class PcpConfirmationStatusCallback(
    private val repository: QuestionnaireRepository,
    private val onFailure: (Boolean) -> Any?,
    private val onFinished: () -> Any?
) : Server.Callback<JSONObject> {
    override fun onSuccess(response: JSONObject) {
        repository.preferences.writeValue("pcpConfirmationStatus", response.optString("status").uppercase())
        onMain { onFinished() }
    }

    override fun onFailure(error: Server.ServerException) = onMain { onFailure(retryable(error)) }
}
