package unnamed;

/**
 * A progress change that a ProgressListener2 receives.
 */
public interface ProgressUpdate {
}
