package unnamed

/**
 * Uses the phone and PIN currently held by vm.
 */
suspend fun getSessionToken(vm: PincodeValidationViewModelImpl) = vm.authService.createSession(vm.getPhone(), vm.getPin())
