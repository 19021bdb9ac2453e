package unnamed;

/**
 * Gives a primary and a secondary data.
 */
public interface DualDataProvider {
    PrimaryData getPrimary();

    SecondaryData getSecondary();
}
