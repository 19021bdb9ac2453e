package unnamed;

/**
 * Handed to EnvironmentMismatchMonitor by the app's component; the monitor only holds it.
 */
public interface FallbackHandler {
}
