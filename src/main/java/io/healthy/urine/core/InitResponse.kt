package io.healthy.urine.core

import io.healthy.dip.config.CustomBlockFlowAlertParams
import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a response that omits any key still decodes. A
 * missing key and an explicit null therefore look the same to callers.
 */
@Serializable
data class InitResponse(
    val orderId: String? = null,
    val singleKit: Boolean? = null,
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
    val consentUrl: String? = null,
    val faqUrl: String? = null,
    val surveyUrl: String? = null,
    val supportEmail: String? = null,
    val supportNumber: String? = null,
    val minValidFrames: Int? = null,
    val blockFlow: String? = null,
    val customBlockFlowAlertParams: CustomBlockFlowAlertParams? = null,
    val enabledResultsDemoFlow: Boolean? = null,
    val shortFlowMinSuccessfulOrderNumber: Int? = null,
    val shortFlowMinDaysSinceLastSuccessfulOrder: Int? = null,
    val blockSubsequentTest: Boolean? = null,
    val withBloodPressure: Boolean? = null,
    val lowDiskSpaceSize: Long? = null,
    val enabledDemoSkip: Boolean? = null,
    val pcpConfig: PcpConfig? = null,
    val isOnlineDoctorActive: Boolean? = null,
    val shouldSendPng: Boolean? = null,
    val withAppReview: Boolean? = null,
    val showAcrResultOnly: Boolean? = null,
    val isScaleNumerical: Boolean? = null,
    val useUkMeasurements: Boolean? = null,
    val symptomsExpirationHours: Int? = null,
    val resultPortalMoreInfoUrl: String? = null
) {
    /**
     * enabled has no default, so a pcpConfig object without it fails decoding of the whole
     * InitResponse.
     */
    @Serializable
    data class PcpConfig(
        val enabled: Boolean,
        val mandatory: Boolean? = null
    )
}
