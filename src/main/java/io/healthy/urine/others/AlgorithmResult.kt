/*
 * Pairs a required output with an optional boundary, which input may omit because it defaults to
 * null.
 */
package io.healthy.urine.others

import kotlinx.serialization.Serializable

@Serializable
data class AlgorithmResult(
    val boundary: AlgorithmBoundary? = null,
    val output: AlgorithmOutput,
)
