/*
 * Runs one of two read queries against the event store's database, chosen by variant. Variant 0
 * resolves the context's id and answers whether at least one event row carries it. Any other
 * variant loads that context's events through EventRowConsumer, then loads their metadata rows in
 * a second query keyed by event id, grouped by TaskAdapter into a map, and swaps each event that
 * has metadata for a rebuilt copy. Both paths return false or an empty list when the context has
 * no stored id.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

// Variant 0 checks whether a transport context has stored events; any other variant loads them with their metadata.
public final class EventQueryFunction implements EventStore.SqlFunction {

	@Override
	public final Object apply(Object obj) {
		switch (variant) {
			case 0: {
				Long long1 = store.findContextId((SQLiteDatabase) obj, context);
				// No stored context id means no event can belong to it, so no events query is run.
				if (long1 == null) {
					return Boolean.FALSE;
				}
				Cursor cursor = store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
						new String[] { long1.toString() });
				// moveToNext is true only if the LIMIT 1 query found a row; the finally closes the
				// cursor even if that call throws.
				try {
					return cursor.moveToNext();
				} finally {
					cursor.close();
				}
			}

			default: {
				SQLiteDatabase database = (SQLiteDatabase) obj;
				ArrayList<PersistedEvent> arraylist = new ArrayList<>();
				Long long1 = store.findContextId(database, context);

				// Without a context id the list stays empty, but the metadata query below still
				// runs with an empty id list.
				if (long1 != null) {
					EventStore.forEachRow(database.query(
					"events",
					new String[] {
							"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload", "code", "inline",
							},
					"context_id = ?",
					new String[] { long1.toString() },
					null,
					null,
					null,
					String.valueOf(store.clock.getTime())),
					new EventRowConsumer(store, arraylist, context));
				}
				HashMap<Long, Set<EventStore.EventMetadata>> hashmap = new HashMap<>();
				StringBuilder stringbuilder = new StringBuilder("event_id IN (");
				// Builds a comma-separated id list: ids 4, 7 and 9 give "event_id IN (4,7,9)",
				// with no comma after the last id.
				int i = 0;
				for (int j = arraylist.size(); i < j; ++i) {
					PersistedEvent persistedevent = arraylist.get(i);
					stringbuilder.append(persistedevent.getId());
					if (i < arraylist.size() - 1) {
						stringbuilder.append(',');
					}
				}
				stringbuilder.append(')');
				EventStore.forEachRow(database.query(
				"event_metadata",
				new String[] { "event_id", "name", "value" },
				stringbuilder.toString(),
				null,
				null,
				null,
				null),
				new TaskAdapter(hashmap));

				// Replace each event that has metadata with a copy carrying that metadata.
				ListIterator<PersistedEvent> iterator = arraylist.listIterator();
				while (iterator.hasNext()) {
					PersistedEvent persistedevent1 = iterator.next();
					// Events with no metadata rows keep their original object.
					if (!hashmap.containsKey(persistedevent1.getId())) {
						continue;
					}
					EventBuilder.Builder builder = persistedevent1.getEvent().toBuilder();
					for (EventStore.EventMetadata eventmetadata : hashmap.get(persistedevent1.getId())) {
						builder.addMetadata(eventmetadata.name, eventmetadata.value);
					}
					// set replaces the element in place, so the list keeps the order the events
					// query returned.
					iterator.set(new StoredEvent(persistedevent1.getId(),
							persistedevent1.getTransportContext(),
							builder.build()));
				}

				return arraylist;
			}
		}
	}

	/**
	 * variant 0 selects the existence check; every other value selects the full load.
	 */
	public EventQueryFunction(EventStore param, TransportContext param2, int variant) {
		this.variant = variant;
		this.store = param;
		this.context = param2;
	}

	public final EventStore store;
	public final TransportContext context;
	public final int variant;

}
