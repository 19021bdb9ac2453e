/*
 * Lazily creates one instance from the wrapped provider and caches it, using double-checked
 * locking on a volatile field, with a sentinel meaning not yet created. After the first creation
 * the wrapped provider is dropped. If a reentrant call on the same thread has already stored a
 * different object, an IllegalStateException is raised.
 */
package unnamed;

import javax.inject.Provider;

public final class ScopedSingletonProvider<T> implements Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedSingletonProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Throws only when the field was already filled, by a reentrant get during creation, with a
     * different object; a matching or still-uninitialized field passes.
     */
    public static Object checkReentrantResult(Object resultThisTime, Object resultLastTime) {
        boolean initialized = resultThisTime != UNINITIALIZED;
        if (initialized && resultThisTime != resultLastTime) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + resultThisTime
                            + " & "
                            + resultLastTime
                            + ". This is likely due to a "
                            + "circular dependency.");
        }
        return resultLastTime;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        Object resultFromProvider = this.instance;
        // Fast path: once the instance is set, it is returned without taking the lock.
        if (resultFromProvider == UNINITIALIZED) {
            synchronized (this) {
                resultFromProvider = this.instance;
                if (resultFromProvider == UNINITIALIZED) {
                    resultFromProvider = this.provider.get();
                    // The lock is reentrant, so a recursive get on the same thread may have set
                    // instance while the provider was running.
                    checkReentrantResult(this.instance, resultFromProvider);
                    this.instance = resultFromProvider;
                    // Clearing the provider lets it be garbage collected; it is never called
                    // again.
                    this.provider = null;
                }
            }
        }
        return (T) resultFromProvider;
    }
}
