/*
 * Declares one callback that receives a log level, a message and a throwable.
 */
package unnamed;

public interface LogHandler {
    void log(LogLevel tag, String msg, Throwable tr);
}
