/*
 * Serializable response whose pinCode is optional and decodes to null when the field is absent.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class SendVerificationCodeResponse(val pinCode: String? = null)
