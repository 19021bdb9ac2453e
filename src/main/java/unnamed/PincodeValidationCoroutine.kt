/*
 * Suspends while the auth service checks a pincode against the view model's phone.
 */
package unnamed

import io.healthy.dip.authentication.AuthService

suspend fun PincodeValidationViewModelImpl.validatePincode(pincode: String) : AuthService.NonceResult {
    return authService.pinCodeValidation(phone, pincode)
}
