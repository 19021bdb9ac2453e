/*
 * Presents an ExtensionSet as a mutable set of map entries. add, contains and remove become get,
 * put and remove calls on the map by key, while size, clear and iteration go straight to it, so
 * changes through this set show up in the map and back.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet
        extends AbstractSet {
    public final ExtensionSet map;

    public MapEntrySet(ExtensionSet map, AccessMarker marker) {
        this.map = map;
    }

    public boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // Returns false only when an equal value is already stored under the key. A different
        // value for the same key is replaced, and true is returned.
        if (!this.contains(entry)) {
            this.map.put((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    public void clear() {
        this.map.clear();
    }

    public boolean contains(Object object) {
        Map.Entry entry = (Map.Entry) object;
        Object storedValue = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Identical references, including two nulls, match; otherwise the stored value's equals
        // decides.
        return storedValue == value || storedValue != null && storedValue.equals(value);
    }

    public Iterator iterator() {
        return new EntryIterator(this.map, null);
    }

    public boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // The key is removed only when the stored value matches the entry's value, so an entry
        // with a stale value leaves the map unchanged.
        if (this.contains(entry)) {
            this.map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    public int size() {
        return this.map.size();
    }
}
