package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.AbstractListMultimap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public class CustomListMultimap<K, V> extends AbstractListMultimap<K, V> {
    private static final long serialVersionUID = 0;
    /**
     * Transient because writeObject writes it out by hand after the default fields.
     */
    public transient Supplier<? extends List<V>> factory;

    /**
     * Creates a new multimap that uses the provided map.
     *
     * @param map place to store the mapping from each key to its corresponding
     *     values
     * @param factory used to create empty values that implement List
     * @throws NullPointerException if {@code factory} is null
     */
    public CustomListMultimap(Map<K, Collection<V>> map, Supplier<? extends List<V>> factory) {
        super(map);
        this.factory = Objects.requireNonNull(factory);
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        // Reads the factory and then the map, the same order writeObject wrote them, so the two
        // methods must change together.
        factory = (Supplier<? extends List<V>>) stream.readObject();
        Map<K, Collection<V>> map = (Map<K, Collection<V>>) stream.readObject();
        this.map = map;
        // totalSize is rebuilt from the map. A key with an empty list throws
        // IllegalArgumentException. Example: {a=[1,2], b=[3]} gives 3.
        this.totalSize = 0;
        for (Collection<V> collection : map.values()) {
            Preconditions.checkArgument(!collection.isEmpty());
            totalSize += collection.size();
        }
    }

    private void writeObject(ObjectOutputStream stream)
            throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(factory);
        stream.writeObject(map);
    }

    @Override
    public Map<K, Collection<V>> createAsMap() {
        // NavigableMap is checked first because it is also a SortedMap. This keeps the views as
        // ordered as the backing map.
        return (map instanceof NavigableMap)
                ? new NavigableAsMap((NavigableMap<K, Collection<V>>) map)
                : (map instanceof SortedMap)
                ? new SortedAsMap((SortedMap<K, Collection<V>>) map)
                : new AsMap(map);
    }

    @Override
    public Set<K> createKeySet() {
        return (map instanceof NavigableMap)
                ? new NavigableKeySet((NavigableMap<K, Collection<V>>) map)
                : (map instanceof SortedMap)
                ? new SortedKeySet((SortedMap<K, Collection<V>>) map)
                : new KeySet(map);
    }

    /**
     * Creates the collection of values for an explicitly provided key. It
     * simply returns a list created by the factory.
     */
    @Override
    public Collection<V> createCollection() {
        // Every new key gets a fresh list from the factory, which the constructor required to be
        // non-null.
        return factory.get();
    }
}
