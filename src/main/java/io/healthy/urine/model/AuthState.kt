/*
 * Holds sign-in state in which only isSoundOn is serialized; sessionNonce and phoneNumber are
 * transient and decode back to null.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A missing isSoundOn decodes as true, its declared default.
 */
@Serializable
data class AuthState(
    @JvmField var isSoundOn: Boolean? = true,
    @Transient
    @JvmField var sessionNonce: String? = null,
    @Transient
    @JvmField var phoneNumber: String? = null
)
