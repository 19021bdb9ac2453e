/*
 * Serializable holder for the access token and patient id from anonymous sign-up.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class AnonymousSignUpResponse(
    val accessToken: String,
    val patientId: String,
)
