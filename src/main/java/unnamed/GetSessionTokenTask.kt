package unnamed

/**
 * Uses the session nonce and phone currently held by vm.
 */
suspend fun getSessionToken(vm: PincodeValidationViewModelImpl) = vm.authService.getSessionToken(vm.sessionNonce, vm.phone)
