package io.healthy.urine.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Only isSoundOn is serialized; the transient fields decode back to null.
 */
@Serializable
data class AuthState(
    var isSoundOn: Boolean? = true,
    @Transient
    var sessionNonce: String? = null,
    @Transient
    var phoneNumber: String? = null
)
