/*
 * Serializable Boolean flags for manual white balance, manual exposure and custom tone mapping;
 * @JvmField exposes each to Java as a plain field.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class FlowConfigurationResponse(
    @JvmField val manualWhiteBalanceEnabled: Boolean,
    @JvmField val manualExposureEnabled: Boolean,
    @JvmField val customToneMappingEnabled: Boolean,
)
