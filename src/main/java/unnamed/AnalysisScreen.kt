package unnamed

/**
 * The analysis screen (AnalysisActivity) as its controller (AnalysisFlowController) drives it: redrawn
 * on every change, and told where the flow goes next.
 */
interface AnalysisScreen {
    fun refreshView()
    fun openPcp()
    fun openEligibility()
    fun openSymptoms()
    fun openResults()
    fun openChatSupport()
}
