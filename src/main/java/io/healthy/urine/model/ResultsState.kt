/*
 * Holds mutable, serializable settings for showing results; each field has a default, which
 * kotlinx.serialization uses when that field is absent from the input.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class ResultsState(
    @JvmField var symptomsExpirationHours: Int = 6,
    @JvmField var resultPortalMoreInfoUrl: String? = null,
    @JvmField var showAcrResultOnly: Boolean = true,
    @JvmField var isScaleNumerical: Boolean = false,
    @JvmField var useUkMeasurements: Boolean = false,
    @JvmField var storeLocatorUrl: String = "https://shop.example/store-locator?embedded",
)
