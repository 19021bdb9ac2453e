/*
 * Computes a value on its first getValue call and caches it for every later call. A volatile read
 * of the sentinel serves the fast path. Only when the sentinel is still present does a thread take
 * the lock and run the initializer.
 */
package unnamed;

import java.io.Serializable;

/**
 * Lazy value whose initializer runs at most once, synchronized on this instance.
 */
public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public Function0<? extends T> initializer;

    /**
     * Holds UninitializedValue.INSTANCE until it is set; volatile so that a thread on the unlocked
     * path sees a value written under the lock.
     */
    public volatile Object value;

    public final Object lock;

    // The lock and flags arguments are not used; the instance itself is the monitor.
    public SynchronizedLazy(Function0 initializer, Object lock, int flags) {
        this.initializer = initializer;
        value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    private Object writeReplace() {
        // Serializing forces initialization and writes only the computed value, so the initializer
        // itself is not serialized.
        return new SerializedLazy<>(getValue());
    }

    @Override
    public T getValue() {
        Object current = value;
        if (current != UninitializedValue.INSTANCE) {
            return (T) current;
        }
        Object result;
        synchronized (lock) {
            // Re-read under the lock, because another thread may have finished initializing
            // between the unlocked check and entering this block.
            result = value;
            if (result == UninitializedValue.INSTANCE) {
                Function0<? extends T> init = initializer;
                Intrinsics.checkNotNull(init);
                result = init.invoke();
                value = result;
                // Once the value is set the initializer is no longer needed, and clearing it
                // releases anything it captured.
                initializer = null;
            }
        }
        return (T) result;
    }

    @Override
    public String toString() {
        // Tests the sentinel directly, so printing an uninitialized instance does not trigger
        // initialization.
        return value != UninitializedValue.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
