/*
 * Copyable base whose final copyOf always throws UnsupportedOperationException, and whose clone
 * throws too unless a subclass overrides it.
 */
package unnamed;

public abstract class UncloneableBase implements Copyable {
    @Override
    public final Copyable copyOf() {
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }

    @Override
    public Object clone() {
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }
}
