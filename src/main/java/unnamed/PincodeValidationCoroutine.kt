package unnamed

/**
 * Checks the entered code against the phone number held by this view model.
 */
private suspend fun PincodeValidationViewModelImpl.validatePincode(pincode: String) : Dto<VerificationData> {
    return authService.verifyPinCode(phone, pincode)
}
