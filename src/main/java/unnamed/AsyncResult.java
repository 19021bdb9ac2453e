package unnamed;

/**
 * A result that an AsyncSource hands to its Callback.
 */
public interface AsyncResult<T> {
}
