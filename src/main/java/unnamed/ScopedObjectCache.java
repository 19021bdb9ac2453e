package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds objects by key; once closed, objects handed out by it are closed right away.
 */
public abstract class ScopedObjectCache {

    public final Map<String, Object> values = new HashMap<>();
    public volatile boolean isClosed = false;

    /**
     * Get the object cached under the provided key.
     * <p>
     * If no object is cached under the given key yet,
     * store the given value under the key and return it
     */
    public <T> T getOrPut(String key, T value) {
        Object cache_result;
        // Lookup and insert share one lock, so racing callers with the same key all get the first
        // stored object. A losing caller's value is neither stored nor closed. A null value is
        // stored but looks absent to the next call.
        synchronized (values) {
            cache_result = values.get(key);
            if (cache_result == null) {
                values.put(key, value);
            }
        }

        T result = (cache_result != null) ? ((T) cache_result) : value;

        // Checked outside the lock. An object handed out after close is closed before it is
        // returned, and an IOException becomes a RuntimeException.
        if (isClosed && (result instanceof Closeable)) {
            try {
                ((Closeable)result).close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        return result;
    }

    public void onCleared() {

    }
}
