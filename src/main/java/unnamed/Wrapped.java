package unnamed;

/**
 * The blueprint that a Base is built from.
 */
public interface Wrapped {
}
