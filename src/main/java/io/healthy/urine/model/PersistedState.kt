/*
 * Bundles a build string with the client, auth, pre-scan, scan and results state into one
 * serializable, mutable snapshot.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding fills missing keys with defaults and the no-argument
 * constructor gives a complete initial state.
 */
@Serializable
data class PersistedState(
	@JvmField var build: String = "191",
	@JvmField var clientState: ClientState = ClientState(),
	@JvmField var authState: AuthState = AuthState(),
	@JvmField var preScanFlowState: PreScanFlowState = PreScanFlowState(),
	@JvmField var scanFlowState: ScanFlowState = ScanFlowState(),
	@JvmField var resultsState: ResultsState = ResultsState()
)
