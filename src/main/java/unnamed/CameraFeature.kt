package unnamed

import android.util.Rational

/** A setting applied to the running camera (CameraController.addListeners). */
sealed class CameraFeature {
    class TorchFeature(@JvmField val enabled: Boolean) : CameraFeature()
    class ExposureFeature(@JvmField val value: Float) : CameraFeature()
    object AutoWhiteBalanceFeature : CameraFeature()
    class ManualWhiteBalanceFeature(
        @JvmField val redGain: Float, @JvmField val greenGain: Float, @JvmField val blueGain: Float,
        @JvmField val matrix: Array<Rational>
    ) : CameraFeature()
    object ResetFeature : CameraFeature()
    /** The custom tone curve (flash frames with custom tone mapping on). */
    object ToneCurveFeature : CameraFeature()
}
