package unnamed

/** The camera's session settings: the preview size chosen when it opens. */
class CameraConfig2 {
    var previewWidth = 0
    var previewHeight = 0
}
