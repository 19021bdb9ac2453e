/*
 * Gets the next flow for the current order; checkNotNull throws if no order id is set.
 */
package unnamed

class GetCurrentOrderNextFlow(
    val viewModel: AnalysisFlowController,
) {
    suspend operator fun invoke() =
        viewModel.nextFlowRepository.getNextFlow(checkNotNull(viewModel.orderManager.currentOrder?.id))
}
