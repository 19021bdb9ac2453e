/*
 * Serializable record with the same three string fields as GetSessionTokenResponse, in the same
 * order.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class InviteCodeValidationResponse(
    val sessionToken: String,
    val patientId: String,
    val partner: String
)
