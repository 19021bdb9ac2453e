package io.healthy.urine.core

import kotlinx.serialization.Serializable

/**
 * Flags have no defaults, so each must appear in the payload.
 */
@Serializable
data class FlowConfigurationResponse(
    val manualWhiteBalanceEnabled: Boolean,
    val manualExposureEnabled: Boolean,
    val customToneMappingEnabled: Boolean,
)
