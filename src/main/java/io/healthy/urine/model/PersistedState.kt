package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * Fields missing from saved data decode to these defaults instead of failing.
 */
@Serializable
data class PersistedState(
	var build: String = "191",
	var clientState: ClientState = ClientState(),
	var authState: AuthState = AuthState(),
	var preScanFlowState: PreScanFlowState = PreScanFlowState(),
	var scanFlowState: ScanFlowState = ScanFlowState(),
	var resultsState: ResultsState = ResultsState()
)
