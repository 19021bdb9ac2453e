/*
 * Mutable scan flow switches; by default only sound and the online doctor are on.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * JvmField makes each property a plain public Java field, with no accessors.
 */
@Serializable
data class ScanFlowState(
    @JvmField var isSoundOn: Boolean = true,
    @JvmField var withDemoSkip: Boolean = false,
    @JvmField var withPcpFlow: Boolean = false,
    @JvmField var pcpFlowMandatory: Boolean = false,
    @JvmField var isOnlineDoctorActive: Boolean = true,
    @JvmField var shouldSendPng: Boolean = false,
    @JvmField var showInAppReview: Boolean = false,
    @JvmField var manualWhiteBalanceEnabled: Boolean = false,
    @JvmField var manualExposureEnabled: Boolean = false,
    @JvmField var customToneMappingEnabled: Boolean = false
)
