package unnamed

/** A capability asked of the camera (CameraController.isSupported). */
sealed class CameraRequestType {
    /** Everything the scan needs. */
    object Required : CameraRequestType()
    object ToneMap : CameraRequestType()
    class VideoSize(@JvmField val width: Int, @JvmField val height: Int) : CameraRequestType()
    object DefaultVideoSize : CameraRequestType()
}
