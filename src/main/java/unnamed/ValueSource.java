package unnamed;

/**
 * The source of a ValueHolder's value.
 */
public interface ValueSource {
}
