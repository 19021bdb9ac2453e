/*
 * Computes a value lazily from an im0 initializer and publishes it once through a compare-and-set
 * on field h, so every caller sees the same stored value.
 */
package unnamed;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeLazyImpl<T> implements z61<T>, Serializable {
    // Updates the field "h" by name, so that field keeps its name.
    public static final AtomicReferenceFieldUpdater<SafeLazyImpl, Object> VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazyImpl.class, Object.class, "h");
    public volatile im0<? extends T> initializer;
    public volatile Object h;

    public SafeLazyImpl(im0<? extends T> function0) {
        this.initializer = function0;
        this.h = rw2.a;
    }

    /**
     * Serialisation writes an rt0 built from getValue(), so writing forces the value to be
     * computed.
     */
    private final Object writeReplace() {
        return new rt0(getValue());
    }

    @Override
    public T getValue() {
        Object obj2 = this.h;
        rw2 uninitialized = rw2.a;
        if (obj2 != uninitialized) {
            return (T) obj2;
        }
        // Several threads may run d() at the same time. Only the first compareAndSet away from the
        // rw2.a marker stores its result; the others fall through and return the winner's value
        // read from h.
        im0<? extends T> function0 = this.initializer;
        if (function0 != null) {
            T obj = function0.d();
            if (VALUE_UPDATER.compareAndSet(this, uninitialized, obj)) {
                // Clearing the initializer releases it once h holds the value; later callers
                // return early at the first check.
                this.initializer = null;
                return obj;
            }
        }
        return (T) this.h;
    }

    @Override
    public String toString() {
        // Never triggers computation; an uncomputed value prints the fixed text.
        return this.h != rw2.a ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
