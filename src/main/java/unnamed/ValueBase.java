package unnamed;

/**
 * Base of the value holders (ValueHolder).
 */
public abstract class ValueBase {
}
