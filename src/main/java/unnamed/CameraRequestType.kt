package unnamed

/** A capability asked of the camera (CameraController.isSupported). */
sealed class CameraRequestType {
    /** Everything the scan needs. */
    object Required : CameraRequestType()
    object ToneMap : CameraRequestType()
    object VideoSize : CameraRequestType()
    object DefaultVideoSize : CameraRequestType()
}
