package unnamed

class GetNextFlowContinuation2(
    val viewModel: AnalysisViewModelImpl,
) {
    /**
     * Throws IllegalStateException when there is no order or its id is null.
     */
    suspend operator fun invoke() =
        viewModel.nextFlowRepository.fetch(checkNotNull(viewModel.orderManager.order?.id))
}
