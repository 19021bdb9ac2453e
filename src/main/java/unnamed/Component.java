package unnamed;

/**
 * Marker type of the components (BaseComponent, SharedInstance).
 */
public interface Component {
}
