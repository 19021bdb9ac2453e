package unnamed

import io.healthy.dip.view.PhoneInputView

/** What the phone screen does on the number input's events: logs them and sends a valid number. */
class PhoneEventsListener(private val fragment: PhoneVerificationFragment) : PhoneInputView.EventsListener {
    override fun onInputClicked() =
        fragment.phoneVM.analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_NUMBER_FIELD_CLICKED)

    override fun onInvalidNumber() =
        fragment.phoneVM.analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_PHONE_VERIFICATION_INCORRECT_NUMBER)

    override fun onValidationStarted() =
        fragment.phoneVM.analytics.logEvent(false, AnalyticsEvent.PHONE_VERIFICATION_SEND_NUMBER_CLICK)

    override fun onFocusChanged() {}

    override fun onValidNumber(phoneNumber: String) = fragment.phoneVM.verifyPhoneNumber(phoneNumber)
}
