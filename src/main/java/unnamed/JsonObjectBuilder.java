/*
 * Collects JSON elements under string keys, in insertion order, as the entries of a JSON object.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlinx.serialization.json.JsonElement;

public final class JsonObjectBuilder {
    /**
     * LinkedHashMap keeps first-insertion order; putting an existing key again replaces the value
     * but keeps the key's position.
     */
    public final Map<String, JsonElement> entries = new LinkedHashMap<>();

    public final JsonElement put(String key, JsonElement element) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(element, "element");
        // Returns the element previously stored under key, or null when the key is new.
        return this.entries.put(key, element);
    }
}
