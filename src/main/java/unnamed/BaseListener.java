package unnamed;

/**
 * Marker type of the player event listeners (PlayerEventListener2).
 */
public interface BaseListener {
}
