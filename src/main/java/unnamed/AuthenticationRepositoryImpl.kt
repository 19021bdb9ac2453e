/*
 * Runs four sign-in steps against UrineApiServer: sending a verification code, validating a pin
 * code, getting a session token and creating a patient. Each step wraps its request in
 * server.withRetry and maps the NetworkService.ApiResult it gets back to the result type the
 * AuthService contract expects. On success, pinCodeValidation returns a sessionNonce, and
 * getSessionToken and createPatient both take a sessionNonce together with the phone number. Apart
 * from the injected server, the class keeps no state between calls.
 */
package unnamed

import io.healthy.dip.authentication.AuthService
import io.healthy.urine.core.NetworkService

/**
 * Holds nothing but the server, so every call builds its own request and no token or nonce is
 * cached here.
 */
class AuthenticationRepositoryImpl(
    private val server: UrineApiServer
) : AuthService {

    /**
     * Sends the nonce and phone number for a session token and turns each known outcome into a
     * SessionError. For example, NotFound becomes SessionFailure(PATIENT_CREATION_REQUIRED), the
     * case that createPatient handles; on success it returns the same sessionToken, patientId and
     * partner triple.
     */
    override suspend fun getSessionToken(
        sessionNonce: String,
        phoneNumber: String
    ): AuthService.SessionResult {

        // All four methods pass the same four retry settings, so changing them here alone would
        // make this call behave differently from the others. The request object is built inside
        // the lambda, so each time withRetry runs the block it sends a new GetSessionTokenRequest.
        val response =
            server.withRetry(
                maxAttempts = 4,
                delayMillis = 2000,
                initialDelayMillis = 4000,
                factor = 2.0
            ) {
                server.getSessionToken(GetSessionTokenRequest(sessionNonce, phoneNumber))
            }

        // The when is an expression over the final result after retries, and its value is returned
        // directly; any variant not named below falls to the else branch.
        return when (response) {
            is NetworkService.ApiResult.Success -> {
                logResponse(response, "getAccessToken")
                // The SessionSuccess constructor takes its arguments by position, so the order
                // sessionToken, patientId, partner must match its declaration.
                AuthService.SessionResult.SessionSuccess(
                    response.response.sessionToken,
                    response.response.patientId,
                    response.response.partner
                )
            }

            is NetworkService.ApiResult.Unauthorized -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.NONCE_ERROR)
            }

            is NetworkService.ApiResult.Forbidden -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.PHONE_UNREGISTERED)
            }

            is NetworkService.ApiResult.NotFound -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.PATIENT_CREATION_REQUIRED)
            }

            is NetworkService.ApiResult.Conflict -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.CONFLICT_MORE_THAN_ONE_PATIENT_EXISTS)
            }

            is NetworkService.ApiResult.PreconditionFailed -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.INVITE_CODE_VALIDATION_REQUIRED)
            }

            is NetworkService.ApiResult.TokenExpired -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.NONCE_EXPIRED)
            }

            is NetworkService.ApiResult.NetworkError -> {
                logResponse(response, "getSessionToken")
                // NetworkError carries only the transport failure's text, so every one of them
                // (here and below) counts as no network connection.
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.NO_NETWORK_CONNECTION)
            }
            is NetworkService.ApiResult.Empty -> {
                logResponse(response, "getSessionToken")
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.SERVER_ERROR)
            }
            else -> {
                // Any variant without its own branch, such as one added to ApiResult later, ends
                // up as FATAL_SERVER_ERROR.
                AuthService.SessionResult.SessionFailure(AuthService.SessionError.FATAL_SERVER_ERROR)
            }
        }
    }

    /**
     * Exchanges the phone number and pin code for a session nonce. Only Unauthorized gets a
     * specific error, INVALID_PINCODE, besides the network and empty cases. Forbidden, Conflict,
     * TokenExpired and every other variant become FATAL_SERVER_ERROR.
     */
    override suspend fun pinCodeValidation(
        phoneNumber: String,
        pinCode: String
    ): AuthService.NonceResult {

        val response = server.withRetry(
            maxAttempts = 4,
            delayMillis = 2000,
            initialDelayMillis = 4000,
            factor = 2.0
        ) {
            server.validatePinCode(PinCodeValidationRequest(phoneNumber, pinCode))
        }

        return when (response) {
            is NetworkService.ApiResult.Success -> {
                logResponse(response, "pinCodeValidation")
                // The sessionNonce returned here is the kind of value that getSessionToken and
                // createPatient take as their first argument.
                AuthService.NonceResult.NonceSuccess(response.response.sessionNonce)
            }

            is NetworkService.ApiResult.Unauthorized -> {
                logResponse(response, "pinCodeValidation")
                AuthService.NonceResult.NonceFailure(AuthService.PinCodeError.INVALID_PINCODE)
            }

            is NetworkService.ApiResult.NetworkError -> {
                logResponse(response, "pinCodeValidation")
                AuthService.NonceResult.NonceFailure(AuthService.PinCodeError.NO_NETWORK_CONNECTION)
            }

            is NetworkService.ApiResult.Empty -> {
                logResponse(response, "pinCodeValidation")
                AuthService.NonceResult.NonceFailure(AuthService.PinCodeError.SERVER_ERROR)
            }

            else -> {
                logResponse(response, "pinCodeValidation")
                AuthService.NonceResult.NonceFailure(AuthService.PinCodeError.FATAL_SERVER_ERROR)
            }
        }
    }

    /**
     * Creates a patient for the nonce and phone number and reports failures as VerifyError rather
     * than SessionError. Unauthorized and TokenExpired are told apart (NONCE_ERROR vs
     * NONCE_EXPIRED); other variants not named here become FATAL_SERVER_ERROR.
     */
    override suspend fun createPatient(
        sessionNonce: String,
        phoneNumber: String
    ): AuthService.PatientResult {
        val response = server.withRetry(
            maxAttempts = 4,
            delayMillis = 2000,
            initialDelayMillis = 4000,
            factor = 2.0
        ) {
            server.createPatient(CreatePatientRequest(sessionNonce, phoneNumber))
        }

        return when (response) {
            is NetworkService.ApiResult.Success -> {
                logResponse(response, "createPatient")
                // Returns the same three fields in the same order as a successful getSessionToken,
                // so a caller can finish sign-in the same way after either call.
                AuthService.PatientResult.PatientSuccess(
                    response.response.sessionToken,
                    response.response.patientId,
                    response.response.partner
                )
            }

            is NetworkService.ApiResult.Unauthorized -> {
                logResponse(response, "createPatient")
                AuthService.PatientResult.PatientFailure(AuthService.VerifyError.NONCE_ERROR)
            }

            is NetworkService.ApiResult.TokenExpired -> {
                logResponse(response, "createPatient")
                AuthService.PatientResult.PatientFailure(AuthService.VerifyError.NONCE_EXPIRED)
            }

            is NetworkService.ApiResult.NetworkError -> {
                logResponse(response, "createPatient")
                AuthService.PatientResult.PatientFailure(AuthService.VerifyError.NO_NETWORK_CONNECTION)
            }

            is NetworkService.ApiResult.Empty -> {
                logResponse(response, "createPatient")
                AuthService.PatientResult.PatientFailure(AuthService.VerifyError.SERVER_ERROR)
            }

            else -> {
                logResponse(response, "createPatient")
                AuthService.PatientResult.PatientFailure(AuthService.VerifyError.FATAL_SERVER_ERROR)
            }
        }
    }

    /**
     * Asks the server to send a verification code to the phone number. No field of a successful
     * response is read. Only NetworkError and Empty get their own NetworkFailure; every other
     * failure becomes FATAL_SERVER_ERROR.
     */
    override suspend fun sendVerificationCode(phoneNumber: String): AuthService.AuthResult {

        val response = server.withRetry(
            maxAttempts = 4,
            delayMillis = 2000,
            initialDelayMillis = 4000,
            factor = 2.0
        ) {
            server.sendVerificationCode(SendVerificationCodeRequest(phoneNumber))
        }

        return when (response) {
            is NetworkService.ApiResult.Success -> {
                logResponse(response, "sendVerificationCode")
                AuthService.AuthResult.Cancelled.INSTANCE
            }

            is NetworkService.ApiResult.NetworkError -> {
                logResponse(response, "sendVerificationCode")
                AuthService.AuthResult.AuthFailure(AuthService.NetworkFailure.NO_NETWORK_CONNECTION)
            }

            is NetworkService.ApiResult.Empty -> {
                logResponse(response, "sendVerificationCode")
                AuthService.AuthResult.AuthFailure(AuthService.NetworkFailure.SERVER_ERROR)

            }

            else -> {
                logResponse(response, "sendVerificationCode")
                AuthService.AuthResult.AuthFailure(AuthService.NetworkFailure.FATAL_SERVER_ERROR)
            }
        }
    }
}

/** Logs which result a call of the sign-in API got; the payload (tokens) is left out. */
internal fun logResponse(response: NetworkService.ApiResult<*>, call: String) {
    // KClass.simpleName is nullable, so a result whose class is anonymous would be logged with the
    // text "null" in place of its name.
    Logger.debug("$call: ${response::class.simpleName}")
}
