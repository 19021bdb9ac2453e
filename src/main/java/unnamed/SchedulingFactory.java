/*
 * Acts as a provider that builds one of six kinds of object from a single wrapped provider, chosen
 * by dynaModule. Every get calls clock.get and builds a new object, so nothing is cached here.
 * Variant 0 turns a TimeSource into a scheduler config covering three event priorities; variants 1
 * to 4 wrap the provided value in a storage adapter, store, repository or preferences store; any
 * other value builds a NetworkService.
 */
package unnamed;

import android.content.Context;

import io.healthy.urine.core.NetworkService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public final class SchedulingFactory implements Provider2 {


	public SchedulingFactory(Provider2<?> clock, int dynaModule) {
		this.dynaModule = dynaModule;
		// Every path stores the same provider, whatever dynaModule is.
		if (dynaModule != 1) {
			if (dynaModule != 2) {
				if (dynaModule != 3) {
					if (dynaModule != 4) {
						if (dynaModule != 5) {
							this.clock = clock;
							return;
						}
						this.clock = clock;
						return;
					}
					this.clock = clock;
					return;
				}
				this.clock = clock;
				return;
			}
			this.clock = clock;
			return;
		}
		this.clock = clock;
	}

	@Override
	public Object get() {
		switch (dynaModule){
			case 0:{
				// The cast throws ClassCastException if the wrapped provider yields another type;
				// the same holds for the cast in each case below.
				TimeSource timeSource = (TimeSource) clock.get();
				HashMap<EventPriority, com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a> configs = new HashMap<>();

				EventPriority defaultPriority = EventPriority.DEFAULT;
				com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 defaultBuilder =
						com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
				// The three priorities get 30000, 1000 and 86400000 as their b value, and all
				// share 86400000 as their c value.
				defaultBuilder.b(30000L);
				defaultBuilder.c(86400000L);
				configs.put(defaultPriority, defaultBuilder.a());

				EventPriority highestPriority = EventPriority.HIGHEST;
				com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 highestBuilder =
						com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
				highestBuilder.b(1000L);
				highestBuilder.c(86400000L);
				configs.put(highestPriority, highestBuilder.a());

				EventPriority veryLowPriority = EventPriority.VERY_LOW;
				com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a_2 veryLowBuilder =
						com.google.android.datatransport.runtime.scheduling.jobscheduling.c.a.a();
				veryLowBuilder.b(86400000L);
				veryLowBuilder.c(86400000L);
				// Only the very-low priority gets flags: its builder is cast to b.b_2 so that its
				// c field can take an unmodifiable set of NETWORK_UNMETERED and DEVICE_IDLE.
				com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b[] flags = {
						com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b.NETWORK_UNMETERED,
						com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b.DEVICE_IDLE};
				Set<com.google.android.datatransport.runtime.scheduling.jobscheduling.c.b> flagSet =
						Collections.unmodifiableSet(new HashSet<>(Arrays.asList(flags)));
				com.google.android.datatransport.runtime.scheduling.jobscheduling.b.b_2 veryLowConfig =
						(com.google.android.datatransport.runtime.scheduling.jobscheduling.b.b_2) veryLowBuilder;
				Objects.requireNonNull(flagSet, "Null flags");
				veryLowConfig.c = flagSet;
				configs.put(veryLowPriority, veryLowConfig.a());

				// The clock check runs only after the map is built, so a null TimeSource fails
				// here rather than earlier.
				Objects.requireNonNull(timeSource, "missing required property: clock");
				// Three entries are put, so this passes only while EventPriority has at most three
				// constants; a fourth constant would make every variant 0 call throw.
				if (configs.keySet().size() < EventPriority.values().length) {
					throw new IllegalStateException("Not all priorities have been configured");
				}
				new HashMap<>();
				return new com.google.android.datatransport.runtime.scheduling.jobscheduling.a(timeSource, configs);
			}
			case 1:{
				return new JsonStorageAdapter((StorageConfig) clock.get());
			}
			case 2:{
				return new ContextBasedStore((Context) clock.get());
			}
			case 3:{
				return new DiagnosisRepository((DiagnosisSource) clock.get());
			}
			case 4:{
				return new PrefsStore((Context) clock.get());
			}
			// Covers 5 and any other value not handled above.
			default:{
				return new NetworkService((AppUtils) clock.get());
			}
		}
	}
	public final Provider2<?> clock;
	public final int dynaModule;

}
