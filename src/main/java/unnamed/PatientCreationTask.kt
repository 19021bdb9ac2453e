package unnamed

import kotlinx.coroutines.CoroutineScope

/** create-patient, after session-token answered that the phone has no patient yet. */
class PatientCreationTask(private val viewModel: PincodeValidationViewModelImpl) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onPatientCreated(viewModel.authService.createPatient(viewModel.sessionNonce, viewModel.phone))
    }
}

/** A create-patient call that threw ends the loading with a fatal server error. */
class PatientCreationErrorHandler(private val viewModel: PincodeValidationViewModelImpl) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.onPatientCreated(
            io.healthy.dip.authentication.AuthService.PatientResult.PatientFailure(
                io.healthy.dip.authentication.AuthService.VerifyError.FATAL_SERVER_ERROR
            )
        )
    }
}
