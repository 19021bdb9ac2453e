package unnamed;

/** What AlgorithmTask hands the native runAlgorithm besides the exam: its configuration and thread count. */
public final class AlgoEngine {
    public static final String parameters = "";
    public static final int options = Runtime.getRuntime().availableProcessors();

    private AlgoEngine() {
    }
}
