package io.healthy.urine.model

import io.healthy.dip.config.CustomBlockFlowAlertParams
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes input that omits any field.
 */
@Serializable
data class PreScanFlowState(
    var initializationFlowState: InitializationFlowState = InitializationFlowState.INITIAL,
    var wasRecentTestAlertViewed: Boolean = false,
    var blockFlow: String? = null,
    var customBlockFlowAlertParams: CustomBlockFlowAlertParams? = null,
    var enabledResultsDemoFlow: Boolean = false,
    var shortFlowMinSuccessfulOrderNumber: Int = 1,
    var shortFlowMinDaysSinceLastSuccessfulOrder: Int = 60,
    var blockSubsequentTest: Boolean = false,
    var hasBloodPressureOption: Boolean = false,
    var lowDiskSpaceSize: Long = 100L,
    var enabledDemoSkip: Boolean = false,
) {
    /**
     * Constants are serialized by name; renaming one changes the encoded form and breaks decoding
     * of earlier encoded values.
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
