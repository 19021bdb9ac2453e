package unnamed;

/** Starts a toString text from labels and two int values. */
public final class IntConcat {
    public static StringBuilder builder(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
