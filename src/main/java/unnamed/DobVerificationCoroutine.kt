/*
 * Returns a suspend lambda that submits dateOfBirth through viewModel.submitter.
 */
package unnamed

fun DobVerificationCoroutine(viewModel: DobValidationViewModel, dateOfBirth: String) =
    suspend { viewModel.submitter.submit(dateOfBirth) }
