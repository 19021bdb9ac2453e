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
}
