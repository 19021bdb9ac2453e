package unnamed;

/**
 * Marker type of the result sources (ResultSource).
 */
public interface ResultBase {
}
