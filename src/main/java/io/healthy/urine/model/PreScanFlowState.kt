/*
 * Holds mutable, serializable settings and progress for the steps before a scan. Every field has a
 * default, so the class can be built with no arguments. @JvmField exposes each property to Java as
 * a public field, with no getters or setters.
 */
package io.healthy.urine.model

import io.healthy.dip.config.CustomBlockFlowAlertParams
import kotlinx.serialization.Serializable

@Serializable
data class PreScanFlowState(
    @JvmField var initializationFlowState: InitializationFlowState = InitializationFlowState.INITIAL,
    @JvmField var wasRecentTestAlertViewed: Boolean = false,
    @JvmField var blockFlow: String? = null,
    @JvmField var customBlockFlowAlertParams: CustomBlockFlowAlertParams? = null,
    @JvmField var enabledResultsDemoFlow: Boolean = false,
    @JvmField var shortFlowMinSuccessfulOrderNumber: Int = 1,
    @JvmField var shortFlowMinDaysSinceLastSuccessfulOrder: Int = 60,
    @JvmField var blockSubsequentTest: Boolean = false,
    @JvmField var hasBloodPressureOption: Boolean = false,
    @JvmField var lowDiskSpaceSize: Long = 100L,
    @JvmField var enabledDemoSkip: Boolean = false,
) {
    /**
     * Stages of initialization, starting at INITIAL; FAILED and DONE close the list, and the
     * ordinals follow this declaration order.
     */
    enum class InitializationFlowState {
        INITIAL,
        CAN_START_PERFORMED,
        FLOW_CONFIGURATION_PERFORMED,
        NEXT_FLOW_PERFORMED,
        QUESTIONNAIRES_FETCHING_PERFORMED,
        PCP_FETCHING_PERFORMED,
        FAILED,
        DONE,
    }
}
