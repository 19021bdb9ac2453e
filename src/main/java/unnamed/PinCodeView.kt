package unnamed

/** The PIN screen as its view model (PincodeValidationViewModelImpl) sees it. */
interface PinCodeView {
    fun submitCode()
    fun closeScreen()
    fun showLoader()
}
