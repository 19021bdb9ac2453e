package unnamed

/**
 * Returns whatever checkPhone yields for this number.
 */
suspend fun sendVerificationCode(vm: PhoneValidationViewModelImpl, phoneNumber: String) = vm.authService.checkPhone(phoneNumber)
