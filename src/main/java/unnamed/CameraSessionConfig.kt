package unnamed

/** The camera's session settings: the preview size chosen when it opens, and the processing the preview requests turn off or set. */
class CameraSessionConfig {
    var previewWidth = 0
    var previewHeight = 0
    var linearToneMap = false
    var disableEdge = false
    var disableNoiseReduction = false
    var toneCurve = false
}
