package io.healthy.dip.utils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * False for null and for "".
     */
    public static boolean isNotEmpty(String value) {
        return value != null && !value.isEmpty();
    }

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

    /** A value put into a formatted alert text (ErrorCode.formatArgs). */
    public static final class StringArg {
        public final String value;

        public StringArg(String value) {
            this.value = value;
        }
    }
}
