package unnamed;

/**
 * Marker type of the event sources (Recordable).
 */
public interface ProxyEventSource {
}
