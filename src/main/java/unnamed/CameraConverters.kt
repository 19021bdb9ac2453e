/*
 * Extension functions that turn camera configuration and per-frame information into plain numbers,
 * arrays and names. The Int mappings return ordinals of CameraConfig enums, so their results
 * depend on those enums' declaration order.
 */
package unnamed

import android.util.Rational
import io.healthy.core.camera.CameraConfig
import io.healthy.shared.camera.models.FrameInfo
import java.util.Locale
import kotlin.math.abs
import kotlin.math.min

/**
 * Scales the smaller of the absolute minimum and the maximum exposure value by [progress]; 0 without a config
 */
fun CameraConfig?.scaleExposure(progress: Float) = this?.exposure?.let {
    // Example: minVal -12, maxVal 8 and progress 0.5 give min(12, 8) * 0.5 = 4.
    min(abs(it.minVal), it.maxVal) * progress
} ?: 0F


/**
 * Provides a string that represents the CameraConfig.ToneMapping object: the lower-case name of
 * the tone mapping kind its mode stands for.
 */
fun CameraConfig.ToneMapping.getName(): String {
    val toneMappingEnum = when (mode) {
        0 -> CameraConfig.ToneMapping.ToneMappingKind.DEFAULT
        1 -> CameraConfig.ToneMapping.ToneMappingKind.LINEAR
        else -> throw IllegalStateException("Tried getting enum value from tm mode int but 'mode' is out of range")
    }
    return toneMappingEnum.name.lowercase(Locale.ENGLISH)
}


fun FrameInfo.WhiteBalanceInfo.toFloatArray() = floatArrayOf(redGain, greenGain, blueGain)


/**
 * Null and every value other than OFF map to the ON ordinal.
 */
fun CameraConfig.EdgeEnhancementMode.Companion.edgeEnhancementToInt(em: FrameInfo.EdgeEnhancement?) = if (em == FrameInfo.EdgeEnhancement.OFF) {
    CameraConfig.EdgeEnhancementMode.OFF.ordinal
} else {
    CameraConfig.EdgeEnhancementMode.ON.ordinal
}


/**
 * As with edge enhancement, null or any non-OFF input gives the ON ordinal.
 */
fun CameraConfig.NoiseReductionMode.Companion.noiseReductionToInt(nrm: FrameInfo.NoiseReduction?) = if (nrm == FrameInfo.NoiseReduction.OFF) {
    CameraConfig.NoiseReductionMode.OFF.ordinal
} else {
    CameraConfig.NoiseReductionMode.ON.ordinal
}


/**
 * The when has no else branch, so it compiles only while it covers every FrameInfo.ToneMapping
 * value.
 */
fun CameraConfig.ToneMapping.ToneMappingKind.Companion.toneMappingToInt(tmm: FrameInfo.ToneMapping) = when (tmm) {
    FrameInfo.ToneMapping.DEFAULT -> CameraConfig.ToneMapping.ToneMappingKind.DEFAULT.ordinal
    FrameInfo.ToneMapping.LINEAR -> CameraConfig.ToneMapping.ToneMappingKind.LINEAR.ordinal
}

/**
 * Numerators and denominators are interleaved: [1/2, 3/4] becomes [1, 2, 3, 4]. A null array gives
 * null, and an empty array gives an empty IntArray.
 */
fun Array<Rational>?.rationalsToIntArray() = this?.let {
    IntArray(it.size * 2) { i -> if (i % 2 == 0) it[i / 2].numerator else it[i / 2].denominator }
}
