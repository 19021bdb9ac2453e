package unnamed

import io.healthy.urine.core.OrderDiagnosisResponse

/** What one diagnosis fetch gave: the order's diagnosis response, or a failure. */
sealed class DiagnosisResult {
    class Success(val diagnosis: OrderDiagnosisResponse) : DiagnosisResult()

    /** [timeoutExceeded]: the server was not reached (worth fetching again). */
    class Failure(val timeoutExceeded: Boolean) : DiagnosisResult()
}
