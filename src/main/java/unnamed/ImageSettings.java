package unnamed;

/** How exam frames are saved (JPEG quality for saveImage) and the algorithm's pipeline-dump mode (0 = none). */
public final class ImageSettings {
    public static final ImageSettings INSTANCE = new ImageSettings();
    public static int compression = 100;
    public static int dumpMode = 0;

    private ImageSettings() {
    }
}
