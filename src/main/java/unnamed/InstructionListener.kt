package unnamed

/** The instructions screen as its view model (InstructionViewModel) calls it while started. */
interface InstructionListener {
    fun requestCameraPermission()

    /** The instruction changed: the screen shows or closes its dialogs. */
    fun refreshDialogs()

    fun openCamera(fromDebugScreen: Boolean)
}
