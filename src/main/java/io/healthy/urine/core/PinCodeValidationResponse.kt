/*
 * Serializable response with one required sessionNonce string; decoding fails if that field is
 * absent.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class PinCodeValidationResponse(val sessionNonce: String)
