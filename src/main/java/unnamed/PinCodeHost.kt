package unnamed

/** The parent of the phone and PIN screens (AuthFragment): what its child screens ask of it. */
interface PinCodeHost {
    fun onPhoneValidationRequested()
    fun onPinCodeValidationRequested()
    fun clearAuthState()
    fun onAuthResult(authenticated: Boolean)
}
