/*
 * Serializable holder for the session token, patient id and partner string from patient creation.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class CreatePatientResponse(
    val sessionToken: String,
    val patientId: String,
    val partner: String,
)
