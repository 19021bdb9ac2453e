/*
 * Fetches the next flow for a key through the API server with retry and logs the response either
 * way. A Success becomes FlowResult.Success, and any other result becomes FlowResult.Failure.
 */
package unnamed

import io.healthy.urine.core.NetworkService

class NextFlowRepositoryImpl(
    private val server: UrineApiServer
) : NextFlowRepository {

    override suspend fun getNextFlow(flowKey: String): FlowResult {
        val result = server.withRetry { server.getNextFlow(NextFlowRequest(flowKey)) }
        return when (result) {
            is NetworkService.ApiResult.Success -> {
                logResponse(result, "getNextFlow")
                FlowResult.Success(result.response)
            }
            else -> {
                logResponse(result, "getNextFlow")
                FlowResult.Failure(result)
            }
        }
    }

}
