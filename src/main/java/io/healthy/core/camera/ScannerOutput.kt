/*
 * Holds three mutable int results, each -1 until assigned.
 */
package io.healthy.core.camera

data class ScannerOutput(
    @JvmField var currentFrameId: Int = -1,
    @JvmField var status: Int = -1,
    @JvmField var subStatus: Int = -1
)
