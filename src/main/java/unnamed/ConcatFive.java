package unnamed;

/** Starts a toString text from five parts. */
public final class ConcatFive {
    public static StringBuilder builder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
