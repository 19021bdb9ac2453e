package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding tolerates input with missing keys.
 */
@Serializable
data class ResultsState(
    var symptomsExpirationHours: Int = 6,
    var resultPortalMoreInfoUrl: String? = null,
    var showAcrResultOnly: Boolean = true,
    var isScaleNumerical: Boolean = false,
    var useUkMeasurements: Boolean = false,
    var storeLocatorUrl: String = "https://shop.example/store-locator?embedded",
)
