package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * Every flag has a default, so decoding data that lacks a flag falls back to that value.
 */
@Serializable
data class ScanFlowState(
    var isSoundOn: Boolean = true,
    var withDemoSkip: Boolean = false,
    var withPcpFlow: Boolean = false,
    var pcpFlowMandatory: Boolean = false,
    var isOnlineDoctorActive: Boolean = true,
    var shouldSendPng: Boolean = false,
    var showInAppReview: Boolean = false,
    var manualWhiteBalanceEnabled: Boolean = false,
    var manualExposureEnabled: Boolean = false,
    var customToneMappingEnabled: Boolean = false
)
