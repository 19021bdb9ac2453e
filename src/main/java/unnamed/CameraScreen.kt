package unnamed

/** What the scan session (ScanSessionController) asks of the camera screen it is shown on. */
interface CameraScreen {
    fun enableFeatures(vararg features: CameraFeature)
    fun close()
    fun hasRequiredSupport(): Boolean
    /** Draws the session's current uiState. */
    fun render()
    fun openAnalysis()
    /** Binds the preview surface to the camera, which then delivers frames. */
    fun bindCameraSurface()
    fun stopPreview()
    /** Asks the camera for one more preview frame. */
    fun startPreview()
    fun showOverlay()
    fun isFlashEnabled(): Boolean
}
