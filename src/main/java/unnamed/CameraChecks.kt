package unnamed

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.params.TonemapCurve
import android.os.Handler
import android.util.Log
import android.view.Surface

// The Camera2 controller's capability checks and request settings, as extensions of the camera types; most hand
// on to the camera helpers of CameraUtilsKt.

fun CameraCharacteristics.hasFlash() = CameraUtilsKt.hasFlash(this)

fun CameraCharacteristics.supportsAutoExposure() = CameraUtilsKt.supportsAutoExposure(this)

fun CameraCharacteristics.supportsManualWhiteBalance() = CameraUtilsKt.supportsManualWhiteBalance(this)

fun CameraCharacteristics.supportsVideoSize(width: Int, height: Int) = CameraUtilsKt.supportsVideoSize(this, width, height)

/** A preview size of 1920x1080 for YUV frames. */
fun CameraCharacteristics.supportsYuvSize() = CameraUtilsKt.supportsYuvSizeWithDefaults(this, 0, 0, 3)

fun CameraCharacteristics.supportsToneMap() = CameraUtilsKt.supportsTonemapCurve(this)

fun CameraCharacteristics.supportsNoiseReduction() = CameraUtilsKt.supportsNoiseReductionOff(this)

fun CameraCharacteristics.supportsLogicalMultiCamera() = CameraUtilsKt.isLogicalMultiCamera(this)

fun CameraCharacteristics.getSensorOrientationDegrees() = CameraUtilsKt.getSensorOrientationDegrees(this)

fun CameraCharacteristics.isSensorOrientationSwapped(rotation: Int) = CameraUtilsKt.areDimensionsSwapped(this, rotation)

/** Edge enhancement can be turned off. */
fun CameraCharacteristics.supportsEdge() =
    IntArrayUtils.contains(this[CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES], CameraCharacteristics.EDGE_MODE_OFF)

fun CaptureRequest.Builder.applyTonemapCurve(characteristics: CameraCharacteristics) = CameraUtilsKt.applyTonemapCurve(this, characteristics)

/** The linear tone map: a straight contrast curve, where the camera has one. */
fun CaptureRequest.Builder.applyToneMap(characteristics: CameraCharacteristics) {
    if (!characteristics.supportsToneMap()) {
        Log.e("CAM2", "tonemapping not supported")
        return
    }
    val linear = floatArrayOf(0f, 0f, 1f, 1f)
    set(CaptureRequest.TONEMAP_MODE, CaptureRequest.TONEMAP_MODE_CONTRAST_CURVE)
    set(CaptureRequest.TONEMAP_CURVE, TonemapCurve(linear, linear, linear))
}

fun CameraDevice.createCaptureSessionCompat(
    outputs: List<Surface>, handler: Handler, physicalCameraIds: List<String>, callback: (CameraCaptureSession?) -> Unit
) = CameraUtilsKt.createCaptureSessionCompat(this, ArrayList(outputs), handler, physicalCameraIds, callback)

/** A camera feature the device lacks. */
class CameraErrorInfo(override val contextMessage: String?) : AppError {
    override val message = "Camera feature not supported"
    override val metadata = emptyMap<String, String>()
}

/** A camera failure: its message and where it happened. */
class CameraErrorException(override val message: String, override val contextMessage: String?) : AppError {
    override val metadata = emptyMap<String, String>()
}
