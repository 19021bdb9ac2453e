package unnamed;

/**
 * Holds listeners.
 */
public final class ListenerRegistry {
    /**
     * Marker type of the registered listeners (NoOpListener).
     */
    public interface Listener {
    }
}
