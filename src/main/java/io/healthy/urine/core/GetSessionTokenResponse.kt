/*
 * Serializable record of a session token with its patient and partner strings.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class GetSessionTokenResponse(
    val sessionToken: String,
    val patientId: String,
    val partner: String
)
