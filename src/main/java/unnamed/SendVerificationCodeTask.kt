package unnamed

/**
 * Returns whatever send-verification-code yields for this number.
 */
suspend fun sendVerificationCode(vm: PhoneVerificationViewModel, phoneNumber: String) = vm.authService.sendVerificationCode(phoneNumber)
