/*
 * Orders a diagnosis with retries and turns the API result into a DiagnosisResult. A success
 * counts only if the filled-in fields fit the status and diagnosis. Empty and network-error
 * results are reported as a timeout.
 */
package unnamed

import io.healthy.urine.core.NetworkService.ApiResult
import io.healthy.urine.core.OrderDiagnosisResponse

class DiagnosisRepository(
    private val server: UrineApiServer
) {

    /**
     * Заказ диагноза; ответ с несогласованными полями считается ошибкой
     */
    suspend fun orderDiagnosis(
        orderId: String,
        timeoutMillis: Long,
        useTimeout: Boolean,
    ): DiagnosisResult {
        // The same value is passed as both delay and delay cap, with factor 1.0; the start delay
        // is used only when useTimeout is set.
        val result = server.withRetry(
            delayMillis = timeoutMillis,
            initialDelayMillis = timeoutMillis,
            factor = 1.0,
            startDelayMillis = if (useTimeout) timeoutMillis else null,
            block = { server.getOrderDiagnosis(OrderDiagnosisRequest(orderId, 0)) }
        )
        // A success is logged before the consistency check, so it is logged even when it becomes a
        // Failure.
        return when (result) {
            is ApiResult.Success<OrderDiagnosisResponse> -> {
                logApiResult(result, "orderDiagnosis")
                with(result.response) {
                    // Набор заполненных полей должен соответствовать статусу и диагнозу
                    val consistent = when (status.ordinal) {
                        0, 1 -> diagnosisDate == null && diagnosis == null && pharmacy == null && delivery == null && medications == null
                        2 -> diagnosisDate != null && diagnosis == null && pharmacy == null && delivery == null && medications == null
                        // With status ordinal 3 a diagnosis is required; a null diagnosis makes
                        // the response inconsistent.
                        3 -> when (diagnosis?.ordinal) {
                            null -> false
                            // Exactly one of pharmacy or delivery must be present, never both or
                            // neither.
                            0, 1 -> diagnosisDate != null && medications != null &&
                                (pharmacy != null && delivery == null || pharmacy == null && delivery != null)
                            // These diagnoses carry only a date, with no medications, pharmacy or
                            // delivery.
                            2, 3, 4, 5, 6 -> diagnosisDate != null && medications == null && pharmacy == null && delivery == null
                            else -> throw NoWhenBranchMatchedException()
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }

                    if (!consistent)  {
                        DiagnosisResult.Failure(
                            timeoutExceeded = false
                        )
                    }
                    else {
                        DiagnosisResult.Success(result.response)
                    }
                }
            }

            is ApiResult.Empty,
            is ApiResult.NetworkError -> {
                // Empty and NetworkError are not logged and are the only results that set
                // timeoutExceeded.
                DiagnosisResult.Failure(
                    timeoutExceeded = true
                )
            }
            else -> {
                // Any other result is logged and treated as an ordinary failure, not a timeout.
                logApiResult(result, "orderDiagnosis")
                DiagnosisResult.Failure(
                    timeoutExceeded = false
                )
            }
        }
    }
}
