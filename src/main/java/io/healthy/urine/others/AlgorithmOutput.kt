/*
 * Serializable run summary; boundaryError and hasQr have no defaults, so default Json decoding
 * requires both keys.
 */
package io.healthy.urine.others

import kotlinx.serialization.Serializable

@Serializable
data class AlgorithmOutput(
    val validFrames: Int,
    val success: Boolean,
    val boundaryError: String?,
    val hasQr: Boolean?,
)
