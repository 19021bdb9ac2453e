/*
 * Abstract hook that receives a throwable with one suppressed throwable; the constructor's int
 * argument is ignored.
 */
package unnamed;

public abstract class SuppressedExceptionHandler {
    public SuppressedExceptionHandler(int ignored) {}

    public abstract void handleSuppressed(Throwable throwable, Throwable suppressed);
}
