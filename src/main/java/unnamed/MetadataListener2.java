package unnamed;

/**
 * Callback pair for a reset signal and for a station name with its info text.
 */
public interface MetadataListener2 {
    void onReset();

    void onMetadata(String stationName, String info);
}
