package unnamed

/** init: the device's header map plus the partner and the local order, each optional field sent only when set. */
data class InitRequest(
    val params: Map<String, Any>,
    val partner: String,
    val orderId: String?,
    val status: String?,
    val externalPartnerId: String?,
    val expiration: Long?
)

data class NextFlowRequest(val orderId: String)

data class GetQuestionnairesRequest(val orderId: String)

/** getOrderDiagnosis; [attempt] is not sent. */
data class OrderDiagnosisRequest(val orderId: String, val attempt: Int)

data class SendVerificationCodeRequest(val phoneNumber: String)

data class CreatePatientRequest(val sessionNonce: String, val phoneNumber: String)

data class UpdateOrderStatusRequest(val orderId: String, val status: String)

/** One log record for the backend's datalog; null fields are left out. */
data class DatalogRequest(
    val level: String,
    val message: String,
    val metadata: Map<String, Any?>? = null,
    val category: String? = null
)
