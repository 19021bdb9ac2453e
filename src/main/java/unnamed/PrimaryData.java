package unnamed;

/**
 * The primary data that a DualDataProvider returns.
 */
public interface PrimaryData {
}
