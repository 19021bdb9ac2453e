/*
 * Combines the six per-area states into one serializable root; every part is required, as none has
 * a default.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class State(
    @JvmField var clientState: ClientState,
    @JvmField var examState: ExamState,
    @JvmField var authState: AuthState,
    @JvmField var preScanFlowState: PreScanFlowState,
    @JvmField var scanFlowState: ScanFlowState,
    @JvmField var resultsState: ResultsState
)
