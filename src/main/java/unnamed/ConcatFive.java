package unnamed;

public final class ConcatFive {
    /** A builder holding the five parts in order, for the caller to append the rest. */
    public static StringBuilder concat(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
