package unnamed;

public final class StringUtils3 {

    /**
     * Appends key, separator and value with no escaping.
     */
    public static void appendSeparated(
            StringBuilder sb,
            String key,
            char separator,
            String value
    ) {
        sb.append(key);
        sb.append(separator);
        sb.append(value);
    }
}
