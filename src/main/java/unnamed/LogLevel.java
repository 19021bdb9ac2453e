package unnamed;

/**
 * Severity of a Logger entry. Logger drops levels whose ordinal is above its verbosity, so the
 * order runs from the most severe to the most verbose; handlers print the first letter.
 */
public enum LogLevel {
    ERROR,
    WARN,
    INFO,
    DEBUG,
    VERBOSE
}
