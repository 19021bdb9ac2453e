package unnamed;

/**
 * Callback pair for a reset signal and for a link's URL with its title.
 */
public interface PhoneVerificationListener {
    void onReset();

    void onMetadata(String url, String title);
}
