package unnamed;

/**
 * Something that gives a copy of itself.
 */
public interface Copyable extends Cloneable {
    Copyable copyOf();
}
