package unnamed;

/**
 * The secondary data that a DualDataProvider returns.
 */
public interface SecondaryData {
}
