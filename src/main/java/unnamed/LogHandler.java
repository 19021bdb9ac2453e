package unnamed;

/**
 * Receives an error report with its level, message and throwable.
 */
public interface LogHandler {
    void onError(LogLevel tag, String msg, Throwable tr);
}
