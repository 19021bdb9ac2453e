package unnamed

/** The dip timer ran out on the analysis screen: the timeout is kept and the order moves to CLIENT_TIMEOUT. */
class ReachTimeoutCallback(private val controller: AnalysisFlowController) : () -> Unit {
    override fun invoke() {
        controller.examPreferences.didReachTimeout = true
        controller.orderManager.updateStatus(Order.OrderStatus.CLIENT_TIMEOUT)
    }
}
