/*
 * Deprecated base for requests that stores a typed value. On construction it adds itself to the
 * connection queue of the shared RequestRegistry. kind, key and extras are accepted but not kept.
 */
package unnamed;

import java.util.Collection;

@Deprecated
public abstract class Request<T> {
    public final T value;

    public Request(int kind, String key, Object value, RequestExtras extras) {
        // The cast is unchecked: a value of the wrong type only fails later, when it is used as T.
        this.value = (T) value;
        RequestRegistry registry = RequestRegistry.instance;
        RequestRegistry current;
        synchronized (RequestRegistry.class) {
            current = RequestRegistry.instance;
        }
        ((Collection) current.connectionQueue.items).add(this);
    }

    @Deprecated
    public static class BooleanRequest extends Request<Boolean> {
        public BooleanRequest(int kind, String key, Boolean bool) {
            super(kind, key, bool, null);
        }
    }
}
