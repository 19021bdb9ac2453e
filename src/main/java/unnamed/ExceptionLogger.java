package unnamed;

/**
 * Prints reported failures to the standard error stream.
 */
public final class ExceptionLogger extends FailureCallback {
    @Override
    public final void onFailure(Throwable throwable) {
        // The failure is only printed, not rethrown.
        throwable.printStackTrace();
    }
}
