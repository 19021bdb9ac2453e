package unnamed

import io.healthy.dip.R
import io.healthy.dip.authentication.AuthSettings

/**
 * The settings the app's sign-in screen (AuthFragment, argument "authSettings") runs with: the
 * app's phone and PIN layouts, without logo, icon, video, exit button or extra bubble padding.
 */
fun appAuthSettings(): AuthSettings = AuthSettings(
    AuthSettings.PhoneValidationSettings(R.layout.fragment_phone_validation),
    AuthSettings.PincodeValidationSettings(R.layout.fragment_pincode_validation, false)
)
