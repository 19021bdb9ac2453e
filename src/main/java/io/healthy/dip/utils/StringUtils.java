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

    /** A value put into a formatted alert text (ErrorCode.formatArgs). */
    public static final class StringArg {
        public final String value;

        public StringArg(String value) {
            this.value = value;
        }
    }
}
