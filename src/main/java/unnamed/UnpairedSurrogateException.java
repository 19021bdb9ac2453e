/*
 * Thrown for an unpaired UTF-16 surrogate, with its index and the limit.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int limit) {
        super("Unpaired surrogate at index " + index + " of " + limit);
    }
}
