package unnamed;

/**
 * The old stack's request method (Server.sendRequest). R8 unboxed the enum to int values of
 * ordinal + 1, which the callers pass: 1 GET, 2 POST, 3 PUT.
 */
public enum UnboxedEnums {
    GET,
    POST,
    PUT;

    /** The ordinal of an unboxed value: 1 gives 0 (GET), 2 gives 1 (POST), 3 gives 2 (PUT). */
    public static int ordinal(int unboxed) {
        return unboxed - 1;
    }
}
