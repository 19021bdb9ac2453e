package unnamed

import io.healthy.dip.pcp.PcpStatus
import io.healthy.dip.utils.ConnectivityErrorHandler

/** One published state of the PCP screen: set by PcpQuestionnaireController, read by PcpActivity. */
class PcpUiState {
    @JvmField var questionnaire: QuestionnaireContent? = null
    @JvmField var pcpViewModel: QuestionnaireState? = null
    /** True while a request runs under the countdown. */
    @JvmField var confirmed = false
    @JvmField var pendingResult: ConnectivityErrorHandler.ConnectivityError? = null
    @JvmField var pcpStatus: PcpStatus? = null

    /** The names the screen reads them under. */
    val content get() = questionnaire
    val questionnaireState get() = pcpViewModel
    val isLoading get() = confirmed
    val connectionError get() = pendingResult
}
