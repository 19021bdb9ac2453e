package unnamed;

import java.util.Collection;
import java.util.Map;

/**
 * A collection that maps keys to values, similar to java.util.Map,
 * but in which each key may be associated with multiple values.
 */
public interface Multimap<K, V> {
    /**
     * Returns the number of key-value pairs in this multimap.
     */
    int size();

    /**
     * Returns a map view from each distinct key to the collection of that key's associated values.
     */
    Map<K, Collection<V>> asMap();

    /**
     * Removes all key-value pairs from the multimap.
     */
    void clear();

}
