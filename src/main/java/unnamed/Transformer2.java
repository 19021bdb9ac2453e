package unnamed;

/**
 * Takes and returns Object, so any type checks fall to the caller.
 */
public interface Transformer2{
    Object transform(Object input);
}
