/*
 * Wraps the backend's HTTP endpoints as suspend functions that each return a
 * NetworkService.ApiResult rather than throwing for transport or status failures. Every call takes
 * the same path: it builds a URL from appConfiguration, wraps it with method, params, session
 * token and timeout in a Request, turns that into an OkHttp call on networkService.httpClient,
 * awaits the status code and body, and hands both to parseResponse. Exceptions raised while
 * creating or awaiting the call become NetworkError, and the status code then picks Success, a
 * typed 4xx result, UnknownClientError or Empty. The session token is read from the shared app
 * model on each request, and withRetry can wrap any of these calls to repeat the transient
 * outcomes with capped backoff.
 */
package unnamed

import android.os.Build
import io.healthy.urine.core.CreatePatientResponse
import io.healthy.urine.core.DataDogLogResponse
import io.healthy.urine.core.FlowConfigurationResponse
import io.healthy.urine.core.GetPcpQuestionnaireResponse
import io.healthy.urine.core.GetQuestionnairesResponse
import io.healthy.urine.core.GetSessionTokenResponse
import io.healthy.urine.core.InitResponse
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NextFlowResponse
import io.healthy.urine.core.OrderDiagnosisResponse
import io.healthy.urine.core.PatientIdentityVerificationResponse
import io.healthy.urine.core.PinCodeValidationResponse
import io.healthy.urine.core.Request
import io.healthy.urine.core.SendVerificationCodeResponse
import io.healthy.urine.core.UpdateOrderStatusResponse
import io.healthy.urine.model.State
import kotlinx.serialization.decodeFromString
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * model supplies the session token, networkService the OkHttp client and the response awaiting,
 * and appConfiguration the URL bases; all three are val, so each stays fixed for the life of the
 * instance.
 */
class UrineApiServer(
    val model: AppModel,
    val networkService: NetworkService,
    val appConfiguration: AppConfiguration,
) {
    companion object

    /**
     * Recomputed on every read, never cached, so a token stored in the client state after
     * construction is picked up by the next request. The cast throws ClassCastException if
     * model.state is not a State, and because every method builds its Request before its try
     * block, that exception reaches the caller instead of becoming a NetworkError.
     */
    val authToken: String?
        get() = (model.state as State).clientState.sessionToken

    /**
     * Shared Json instance that parseResponse uses for both the success payloads and the
     * ErrorResponse bodies, so its configuration applies to every endpoint alike.
     */
    private val appJson = JsonParser.json


    /**
     * Per-request timeout of 15 seconds, passed into every Request built here; the waits added by
     * withRetry come on top of it.
     */
    val timeoutMillis = 15_000L

    // GET
    suspend fun getFlowConfiguration(): NetworkService.ApiResult<FlowConfigurationResponse> {
        // Relative path resolved by endPointUrl; toHttpUrl throws IllegalArgumentException when
        // the resulting string is not a valid http or https URL, and it runs outside the try, so
        // that error propagates to the caller.
        val endpoint = "flow-configuration"
        val builder = appConfiguration.endPointUrl(endpoint).toHttpUrl().newBuilder()
        // No query parameters or headers; the only credential is the current session token, which
        // is null if none has been stored yet.
        val request = Request(
            method = Request.HttpMethod.GET,
            url = builder.build(),
            headers = emptyMap(),
            body = null,
            authToken = authToken,
            timeoutMillis = timeoutMillis
        )
        // Only failures while creating or awaiting the call are caught here; any Exception, a
        // timeout included, becomes NetworkError carrying its message, and parseResponse is
        // skipped.
        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        // awaitResponse yields a pair of status code and response; the body is read as text after
        // the try, so error statuses reach parseResponse with their raw body too.
        val statusCode = response.first
        val responseBody = response.second.bodyAsString()
        // The type argument picks only the success payload; error bodies are always decoded as
        // ErrorResponse whatever T is.
        return parseResponse<FlowConfigurationResponse>(statusCode, responseBody)
    }

    suspend fun getNextFlow(
        nextFlowRequest: NextFlowRequest
    ): NetworkService.ApiResult<NextFlowResponse> {
        val orderId = nextFlowRequest.orderId
        // orderId is interpolated into the path as-is, with no encoding applied here, so orderId
        // 42 gives nextFlow/42.
        val endpoint = "nextFlow/$orderId"
        val builder = appConfiguration.endPointUrl(endpoint).toHttpUrl().newBuilder()

        val request = Request(
            method = Request.HttpMethod.GET,
            url = builder.build(),
            headers = emptyMap(),
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()
        return parseResponse<NextFlowResponse>(statusCode, responseBody)
    }

    suspend fun getOrderDiagnosis(
        diagnosisRequest: OrderDiagnosisRequest
    ): NetworkService.ApiResult<OrderDiagnosisResponse> {
        val orderId = diagnosisRequest.orderId
        // Same authenticated GET pattern as getNextFlow with a different path segment; the payload
        // is decoded as OrderDiagnosisResponse on 2xx and 3xx.
        val endpoint = "getOrderDiagnosis/$orderId"
        val builder = appConfiguration.endPointUrl(endpoint).toHttpUrl().newBuilder()

        val request = Request(
            method = Request.HttpMethod.GET,
            url = builder.build(),
            headers = emptyMap(),
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()
        return parseResponse<OrderDiagnosisResponse>(statusCode, responseBody)
    }

    suspend fun getQuestionnaires(
        questionnairesRequest: GetQuestionnairesRequest
    ): NetworkService.ApiResult<GetQuestionnairesResponse> {
        val orderId = questionnairesRequest.orderId
        // deviceOsType and appVersion are written into the endpoint string itself rather than
        // added through the URL builder, and the 7.0.0 literal must be kept in step with the one
        // sendDatalog sends.
        val endpoint = """
            questions/
            $orderId?
            deviceOsType=android&
            appVersion=7.0.0
        """.trimIndent()
        val builder = appConfiguration.endPointUrl(endpoint).toHttpUrl().newBuilder()

        val request = Request(
            method = Request.HttpMethod.GET,
            url = builder.build(),
            headers = emptyMap(),
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()
        return parseResponse<GetQuestionnairesResponse>(statusCode, responseBody)
    }

    // POST
    suspend fun sendDatalog(
        datalog: DatalogRequest
    ): NetworkService.ApiResult<DataDogLogResponse> {
        // Unlike the other calls, the URL is built by joining baseUrl and /datalog directly
        // instead of going through an endpoint helper, so baseUrl is expected to have no trailing
        // slash.
        val endpoint = "${appConfiguration.baseUrl}/datalog"
        // Build values describe the running device: deviceModel is manufacturer and model joined
        // by one space, and os reads as Android, the release string, then the SDK level in
        // parentheses.
        val params = mapOf(
            "level" to datalog.level,
            "message" to datalog.message,
            "metadata" to datalog.metadata,
            "appVersion" to "7.0.0",
            "appName" to "Urine-Android",
            "category" to datalog.category,
            "deviceModel" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "os" to "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
        ).filterNotNullValues()
        val url = endpoint.toHttpUrl()

        // The params map goes in as the headers argument with a null body, as in every POST here,
        // and the call carries the current session token.
        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<DataDogLogResponse>(statusCode, responseBody)
    }

    suspend fun createPatient(
        patientRequest: CreatePatientRequest
    ): NetworkService.ApiResult<CreatePatientResponse> {
        val endpoint = "create-patient"
        // create-patient is resolved through apiEndPointUrl, a different base from the endPointUrl
        // calls, and the request sends no session token whatever the client state holds.
        val url = appConfiguration.apiEndPointUrl(endpoint).toHttpUrl()

        val params = mapOf(
            "sessionNonce" to patientRequest.sessionNonce,
            "phoneNumber" to patientRequest.phoneNumber
        )

        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = null,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<CreatePatientResponse>(statusCode, responseBody)
    }

    // GET
    suspend fun getPcpQuestionnaire(
        pcpQuestionnaireRequest: GetPcpQuestionnaireRequest
    ): NetworkService.ApiResult<GetPcpQuestionnaireResponse> {
        val orderId = pcpQuestionnaireRequest.orderId
        val endpoint = """
            pcp-questionnaire/
            $orderId
        """.trimIndent()
        val builder = appConfiguration.endPointUrl(endpoint).toHttpUrl().newBuilder()

        // Authenticated GET keyed by orderId, like getNextFlow; the success payload is decoded as
        // GetPcpQuestionnaireResponse.
        val request = Request(
            method = Request.HttpMethod.GET,
            url = builder.build(),
            headers = emptyMap(),
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<GetPcpQuestionnaireResponse>(statusCode, responseBody)
    }

    // GET
    suspend fun getSessionToken(
        tokenRequest: GetSessionTokenRequest
    ): NetworkService.ApiResult<GetSessionTokenResponse> {
        val endpoint = "session-token"

        val url = appConfiguration.apiEndPointUrl(endpoint).toHttpUrl()

        // Keys are snake_case here, while createPatient sends the same two values as sessionNonce
        // and phoneNumber.
        val params = mapOf(
            "session_nonce" to tokenRequest.sessionNonce,
            "phone_number" to tokenRequest.phoneNumber
        )

        val urlBuilder = url.newBuilder()
        // Only values that are Strings become query parameters, so a null or non-String value is
        // dropped rather than sent; addQueryParameter percent-encodes each value, so a leading
        // plus sign in a phone number goes out as %2B.
        params.forEach { (key, value) ->
            if (value is String) {
                urlBuilder.addQueryParameter(key, value)
            }
        }

        // A GET that sends no session token; the nonce and phone number travel only in the query
        // string.
        val request = Request(
            method = Request.HttpMethod.GET,
            url = urlBuilder.build(),
            headers = emptyMap(),
            body = null,
            authToken = null,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<GetSessionTokenResponse>(statusCode, responseBody)
    }

    // POST
    suspend fun startSession(
        initRequest: InitRequest
    ): NetworkService.ApiResult<InitResponse> {
        val endpoint = "init"

        // toMutableMap copies the map, so initRequest.params itself is never modified. The keys set below
        // replace any entries of the same name already in it.
        val params = initRequest.params.toMutableMap()
        // An empty partner adds nothing, so a partner entry already in initRequest.params
        // survives; likewise each null optional below leaves any existing entry of that name in
        // place instead of removing it.
        if (initRequest.partner.isNotEmpty()) {
            params["partner"] = initRequest.partner
        }
        initRequest.orderId?.let {
            params["orderId"] = it
        }
        initRequest.status?.let {
            params["status"] = it
        }

        initRequest.externalPartnerId?.let {
            params["externalPartnerId"] = it
        }

        initRequest.expiration?.let {
            // Converted with toLong() before being stored, so the entry sent is a Long rather than
            // the type the request holds.
            params["expiration"] = it.toLong()
        }

        val url = appConfiguration.endPointUrl(endpoint).toHttpUrl()

        // Sent with the current token, which may still be null before a session exists; the merged
        // map is the headers argument.
        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()
        return parseResponse<InitResponse>(statusCode, responseBody)
    }

    // POST
    suspend fun verifyPatientIdentity(
        identityRequest: PatientIdentityRequest
    ): NetworkService.ApiResult<PatientIdentityVerificationResponse> {
        val endpoint = "patient-identity-verification"

        // The date of birth is passed through unchanged; no formatting or validation is applied
        // here.
        val params = mapOf("dateOfBirth" to identityRequest.dateOfBirth)

        val url = appConfiguration.endPointUrl(endpoint).toHttpUrl()

        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<PatientIdentityVerificationResponse>(statusCode, responseBody)
    }

    suspend fun validatePinCode(
        pinRequest: PinCodeValidationRequest
    ): NetworkService.ApiResult<PinCodeValidationResponse> {
        val endpoint = "validate-verification-code"

        // The pin is sent under the key code, not pinCode.
        val params = mapOf(
            "phoneNumber" to pinRequest.phoneNumber,
            "code" to pinRequest.pinCode
        )

        // rawUrl is a third URL helper, used only by this call and sendVerificationCode, and both
        // send no session token.
        val url = appConfiguration.rawUrl(endpoint).toHttpUrl()

        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = null,
            timeoutMillis = this.timeoutMillis
        )
        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<PinCodeValidationResponse>(statusCode, responseBody)
    }

    // POST
    suspend fun sendVerificationCode(
        verificationRequest: SendVerificationCodeRequest
    ): NetworkService.ApiResult<SendVerificationCodeResponse> {
        val endpoint = "send-verification-code"

        val params = mapOf("phoneNumber" to verificationRequest.phoneNumber)

        val url = appConfiguration.rawUrl(endpoint).toHttpUrl()

        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = null,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<SendVerificationCodeResponse>(statusCode, responseBody)
    }

    // POST
    suspend fun updateOrderStatus(
        statusRequest: UpdateOrderStatusRequest
    ): NetworkService.ApiResult<UpdateOrderStatusResponse> {
        val orderId = statusRequest.orderId
        // orderId goes in the path and the new status in the params, so orderId 42 with status
        // done gives updateOrderStatus/42 plus a status entry of done.
        val endpoint = "updateOrderStatus/$orderId"

        val status = statusRequest.status

        val params = mapOf("status" to status)

        val url = appConfiguration.endPointUrl(endpoint).toHttpUrl()

        val request = Request(
            method = Request.HttpMethod.POST,
            url = url,
            headers = params,
            body = null,
            authToken = this.authToken,
            timeoutMillis = this.timeoutMillis
        )

        val response = try {
            val call = networkService.httpClient.newCall(request.asOkHttpRequest(networkService.appUtils))
            networkService.awaitResponse(call)
        } catch (e: Exception) {
            return NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse(e.toErrorMessage()))
        }

        val statusCode = response.first
        val responseBody = response.second.bodyAsString()

        return parseResponse<UpdateOrderStatusResponse>(statusCode, responseBody)
    }

    // Maps the HTTP status to a result: the body is decoded as T on success and as an
    // error response for the known client errors; decoding failures become a parsing error.
    private inline fun <reified T> parseResponse(
        statusCode: Int,
        responseBody: String
    ): NetworkService.ApiResult<T> =
        try {
            // Branches are tested in order, so the exact codes 400 to 440 win over the general
            // 400..499 range; codes below 200 and from 500 up fall to Empty, so 503 gives Empty
            // while 418 gives UnknownClientError.
            when {
                // 3xx is counted as success too, so a 3xx body must decode as T or the catch turns
                // it into InvalidResponse; an empty 2xx body fails decoding the same way.
                statusCode in 200..399 ->
                    NetworkService.ApiResult.Success(appJson.decodeFromString<T>(responseBody))
                // Each listed client code is decoded as ErrorResponse so the caller gets the
                // server's error payload; a body that is not valid JSON for it goes to the catch
                // instead.
                statusCode == 400 ->
                    NetworkService.ApiResult.InvalidRequest(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                statusCode == 401 ->
                    NetworkService.ApiResult.Unauthorized(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                statusCode == 403 ->
                    NetworkService.ApiResult.Forbidden(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                statusCode == 404 ->
                    NetworkService.ApiResult.NotFound(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                statusCode == 409 ->
                    NetworkService.ApiResult.Conflict(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                statusCode == 412 ->
                    NetworkService.ApiResult.PreconditionFailed(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                // 440 lies outside the standard HTTP codes and is given its own TokenExpired
                // result.
                statusCode == 440 ->
                    NetworkService.ApiResult.TokenExpired(appJson.decodeFromString<NetworkService.ErrorResponse>(responseBody))
                // Any other 4xx keeps the raw body undecoded, so this branch cannot become a
                // InvalidResponse.
                statusCode in 400..499 ->
                    NetworkService.ApiResult.UnknownClientError(responseBody)
                else -> NetworkService.ApiResult.Empty
            }
        } catch (e: Exception) {
            // A body that fails to decode lands here, whether it was the expected T or an
            // ErrorResponse: the parsing error is InvalidResponse (5xx and others are Empty).
            NetworkService.ApiResult.InvalidResponse(e)
        }

    /**
     * Retries block() until it returns a result that is not worth repeating. Success and every
     * decoded or unknown 4xx result return at once. Any other value is retried, which covers
     * NetworkError, InvalidResponse (parsing), Empty (server error) and any value that is not an ApiResult at all.
     */
    suspend fun <T> withRetry(
        maxAttempts: Int = 6,
        delayMillis: Long = 2000L,
        initialDelayMillis: Long = 8000L,
        factor: Double = 2.0,
        startDelayMillis: Long? = null,
        onRetry: ((attempt: Int) -> Unit)? = null,
        block: suspend () -> T
    ): T {
        // The optional start delay runs once, before the first attempt, and plays no part in the
        // backoff sequence.
        if (startDelayMillis != null) kotlinx.coroutines.delay(startDelayMillis)

        // Backoff starts at delayMillis and is multiplied by factor after each retry, capped at
        // initialDelayMillis: with the defaults the waits are 2000, 4000, 8000, 8000 and 8000 ms,
        // about 30 seconds spread over six calls.
        var currentDelay = delayMillis
        // The loop makes maxAttempts minus one tries and the final call below makes the last; with
        // maxAttempts of 1 or less, repeat runs zero times, so block runs exactly once with no
        // delay.
        repeat(maxAttempts - 1) { attempt ->
            when (val result = block()) {
                is NetworkService.ApiResult.Success<*>,
                is NetworkService.ApiResult.InvalidRequest,
                is NetworkService.ApiResult.Unauthorized,
                is NetworkService.ApiResult.Forbidden,
                is NetworkService.ApiResult.NotFound,
                is NetworkService.ApiResult.Conflict,
                is NetworkService.ApiResult.PreconditionFailed,
                is NetworkService.ApiResult.TokenExpired,
                is NetworkService.ApiResult.UnknownClientError -> {
                    // Results that are not worth repeating return at once, skipping both onRetry
                    // and the wait.
                    return result
                }

                else -> {}
            }
            // onRetry receives 1-based numbers, from 1 to maxAttempts minus one, and is called
            // before the wait rather than after it.
            onRetry?.invoke(attempt + 1)
            kotlinx.coroutines.delay(currentDelay)
            // The cap applies only from the second wait on: if delayMillis exceeds
            // initialDelayMillis, say 10000 against 8000, the first wait is 10000 and later ones
            // 8000. toLong truncates, so factor 1.5 on 3333 gives 4999.
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(initialDelayMillis)
        }
        // The final attempt is returned whatever it yields, so callers still see a NetworkError,
        // InvalidResponse or Empty if every try fails.
        return block()
    }
}
