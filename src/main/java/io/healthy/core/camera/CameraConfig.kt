/*
 * Holds camera settings as public, mutable JVM fields, grouped into exposure, white-balance and
 * tone-mapping parts. Flash, edge-enhancement and noise-reduction modes are stored as enum
 * ordinals, so they travel as plain ints. An instance is passed with a Frame and a ScannerOutput
 * to AlgoBridge.runScan.
 */
package io.healthy.core.camera

data class CameraConfig(
    @JvmField var exposure: Exposure = Exposure(),
    @JvmField var wb: WhiteBalance = WhiteBalance(),
    @JvmField var toneMapping: ToneMapping = ToneMapping(),
    @JvmField var flashMode: Int = FlashMode.NO_FLASH.ordinal,
    @JvmField var edgeEnhancementMode: Int = EdgeEnhancementMode.ON.ordinal,
    @JvmField var noiseReductionMode: Int = NoiseReductionMode.ON.ordinal
) {
    @JvmField
    var framesToSkipOnChange: Int = 0

    @JvmField
    var stillProcessing: Boolean = false

    @JvmField
    var wbFeatureNotSupported: Boolean = false

    enum class FlashMode {
        UNDEFINED, NO_FLASH, LOW_FLASH, FULL_FLASH;

        companion object
    }

    enum class EdgeEnhancementMode {
        ON, OFF;

        companion object
    }

    enum class NoiseReductionMode {
        ON, OFF;

        companion object
    }

    data class Exposure(
        @JvmField var darknessVal: Int = 30,
        @JvmField val maxVal: Int = 1,
        @JvmField val minVal: Int = -1,
        @JvmField val camStep: Float = 0.1f,
        @JvmField var currentValue: Float = 0.0f,
        @JvmField val isSupported: Boolean = false,
        @JvmField var cameraState: Int = 0,
    ) {
        /**
         * This is declared in the class body, so equals, hashCode, copy and toString ignore it.
         */
        @JvmField
        var changeValue: Float = 0.0f
    }

    data class WhiteBalance(
        @JvmField var matrixMode: Int = 0,
        @JvmField var initialGains: FloatArray? = null,
        @JvmField var currGains: FloatArray? = null,
        @JvmField var initialMatrix: IntArray? = null,
        @JvmField var currMatrix: IntArray? = null,
        @JvmField var isLocked: Boolean = false,
        @JvmField var isSupported: Boolean = false,
        @JvmField var cameraState: Int = 0,
    ) {
        @JvmField
        var applyWbChanges: Boolean = false

        @JvmField
        val maxSupportedGain: Float = 3.0f

        /**
         * This is a body property, so copy() gets a fresh zeroed array.
         */
        @JvmField
        var correctedGains: FloatArray = FloatArray(3)

        @JvmField
        var correctionMatrix: IntArray = IntArray(18)
    }

    data class ToneMapping(
        @JvmField val mode: Int = 0
    ) {
        /* Types for tone mapping */
        enum class ToneMappingKind {
            /* Default type */
            DEFAULT,

            /* Linear mode */
            LINEAR;

            companion object
        }
    }
}
