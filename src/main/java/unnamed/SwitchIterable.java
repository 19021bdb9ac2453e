/*
 * Iterable whose iterator depends only on kind: 0 yields EmptyIterators.emptyIterator, and any
 * other value yields DefaultIterators.iterator.
 */
package unnamed;

import java.util.Iterator;

public final class SwitchIterable implements Iterable<Object> {
    public final int kind;

    public SwitchIterable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Iterator iterator() {
        // Returns the static field's current object rather than building a new iterator on each
        // call.
        switch (this.kind) {
            case 0:
                return EmptyIterators.emptyIterator;
            default:
                return DefaultIterators.iterator;
        }
    }
}
