package unnamed

import io.healthy.dip.dob.DobSubmitter
import io.healthy.dip.dob.DobSubmitter.DobError
import io.healthy.dip.dob.DobSubmitter.DobResult
import io.healthy.urine.core.NetworkService.ApiResult

/** The DOB screen's submitter: checks the date of birth with the server's patient-identity-verification. */
class DobRepository(private val server: UrineApiServer) : DobSubmitter {

    override suspend fun submit(dateOfBirth: String): DobResult {
        val response = server.verifyPatientIdentity(PatientIdentityRequest(dateOfBirth))
        logResponse(response, "verifyPatientIdentity")
        return when (response) {
            is ApiResult.Success -> DobResult.Success(dateOfBirth)
            // 409: the date differs from the one the patient is registered with.
            is ApiResult.Conflict -> DobResult.Failure(DobError.WRONG_DOB)
            is ApiResult.NetworkError -> DobResult.Failure(DobError.NO_NETWORK_CONNECTION)
            is ApiResult.UnknownClientError -> DobResult.Failure(DobError.UNKNOWN_NETWORK_ERROR)
            is ApiResult.Empty -> DobResult.Failure(DobError.SERVER_ERROR)
            else -> DobResult.Failure(DobError.FATAL_SERVER_ERROR)
        }
    }
}
