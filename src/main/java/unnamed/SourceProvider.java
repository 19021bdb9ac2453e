package unnamed;

/**
 * Provides a Source and tells whether it is active.
 */
public interface SourceProvider {
    Source provide();

    boolean isActive();
}
