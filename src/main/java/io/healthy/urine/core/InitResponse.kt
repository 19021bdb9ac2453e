/*
 * Holds a set of optional settings decoded with kotlinx.serialization, including text, flags,
 * counts, a size, an alert-parameter object and a nested config. Every field is exposed through
 * @JvmField, so Java code reads plain fields instead of getters.
 */
package io.healthy.urine.core

import io.healthy.dip.config.CustomBlockFlowAlertParams
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so the decoder fills any key absent from the
 * input with null. Callers must therefore treat null as "not provided" for each setting.
 */
@Serializable
data class InitResponse(
    @JvmField val orderId: String? = null,
    @JvmField val singleKit: Boolean? = null,
    @JvmField val termsUrl: String? = null,
    @JvmField val privacyUrl: String? = null,
    @JvmField val consentUrl: String? = null,
    @JvmField val faqUrl: String? = null,
    @JvmField val surveyUrl: String? = null,
    @JvmField val supportEmail: String? = null,
    @JvmField val supportNumber: String? = null,
    @JvmField val minValidFrames: Int? = null,
    @JvmField val blockFlow: String? = null,
    @JvmField val customBlockFlowAlertParams: CustomBlockFlowAlertParams? = null,
    @JvmField val enabledResultsDemoFlow: Boolean? = null,
    @JvmField val shortFlowMinSuccessfulOrderNumber: Int? = null,
    @JvmField val shortFlowMinDaysSinceLastSuccessfulOrder: Int? = null,
    @JvmField val blockSubsequentTest: Boolean? = null,
    @JvmField val withBloodPressure: Boolean? = null,
    @JvmField val lowDiskSpaceSize: Long? = null,
    @JvmField val enabledDemoSkip: Boolean? = null,
    @JvmField val pcpConfig: PcpConfig? = null,
    @JvmField val isOnlineDoctorActive: Boolean? = null,
    @JvmField val shouldSendPng: Boolean? = null,
    @JvmField val withAppReview: Boolean? = null,
    @JvmField val showAcrResultOnly: Boolean? = null,
    @JvmField val isScaleNumerical: Boolean? = null,
    @JvmField val useUkMeasurements: Boolean? = null,
    @JvmField val symptomsExpirationHours: Int? = null,
    @JvmField val resultPortalMoreInfoUrl: String? = null
) {
    /**
     * Here enabled has no default, so decoding a nested object that lacks it throws
     * MissingFieldException, while mandatory may be omitted and becomes null.
     */
    @Serializable
    data class PcpConfig(
        @JvmField val enabled: Boolean,
        @JvmField val mandatory: Boolean? = null
    )
}
