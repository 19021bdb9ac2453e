package unnamed

/** Fetches the next step of an order's flow (GET nextFlow/{orderId}). */
interface NextFlowRepository {
    suspend fun getNextFlow(flowKey: String): FlowResult
}
