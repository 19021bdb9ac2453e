package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * None of the six parts has a default, so decoding fails unless all are present.
 */
@Serializable
data class State(
    var clientState: ClientState,
    var examState: ExamState,
    var authState: AuthState,
    var preScanFlowState: PreScanFlowState,
    var scanFlowState: ScanFlowState,
    var resultsState: ResultsState
)
