/*
 * Stateless singleton iterable: a(count) ignores its argument and returns the same instance, and
 * iteration uses the shared iterator ic0.g.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements gc2, cb0 {
    public static final EmptyIterable instance = new EmptyIterable();

    @Override
    public gc2 a(int count) {
        return instance;
    }

    @Override
    public Iterator iterator() {
        return ic0.g;
    }
}
