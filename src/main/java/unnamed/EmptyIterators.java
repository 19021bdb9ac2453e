/*
 * Shared constants for an empty iterable and an empty iterator, typed over Object.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterable<Object> emptyIterable = EmptyIterable.instance;
    public static final Iterator<Object> emptyIterator = new EmptyIterator(0);
}
