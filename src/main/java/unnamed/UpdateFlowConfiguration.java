/*
 * Action that carries one FlowConfigurationResponse, with equality, hash code and string form all
 * based on that single field.
 */
package unnamed;

import io.healthy.urine.core.FlowConfigurationResponse;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateFlowConfiguration implements Action {
	/**
	 * The field is not final, so reassigning it changes the hash of an instance already stored in
	 * a hash set or map.
	 */
	public FlowConfigurationResponse flowConfigurationResponse;

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof UpdateFlowConfiguration)) {
			return false;
		} else {
			UpdateFlowConfiguration that = (UpdateFlowConfiguration)other;
			// areEqual compares by equals and accepts null on either side.
			return Intrinsics.areEqual(this.flowConfigurationResponse, that.flowConfigurationResponse);
		}
	}

	@Override
	public int hashCode() {
		// Relies on the field being non-null, which the constructor checks when the object is
		// created.
		return this.flowConfigurationResponse.hashCode();
	}

	@Override
	public String toString() {
		return "UpdateFlowConfiguration(flowConfigurationResponse=" + this.flowConfigurationResponse + ')';
	}

	public UpdateFlowConfiguration(FlowConfigurationResponse flowConfigurationResponse) {
		// A null response throws here, before the field is assigned.
		Intrinsics.checkNotNullParameter(flowConfigurationResponse, "flowConfigurationResponse");
		this.flowConfigurationResponse = flowConfigurationResponse;
	}
}
