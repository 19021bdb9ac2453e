/*
 * Adds to ErrorCallback one method that takes a Throwable and returns a boolean.
 */
package unnamed;

public interface ErrorHandler2 extends ErrorCallback {
    boolean onError(Throwable throwable);
}
