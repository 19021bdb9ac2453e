/*
 * Declares a value type for a batch of stored events with transport, encoding, context, timing and
 * code; AutoValue generates the concrete class with value-based equals, hashCode and toString.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class StoredEventBatch{

	public abstract String getTransportName();

	public abstract PayloadEncoding getPayloadEncoding();
	public abstract EventContext getContext();
	public abstract List<EventRecord> getEvents();
	public abstract long getEventTimeMs();
	public abstract long getUptimeMs();
	public abstract Integer getCode();


}
