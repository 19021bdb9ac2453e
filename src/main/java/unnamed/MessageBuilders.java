package unnamed;

public final class MessageBuilders {


    /**
     * Appends prefix, first, separator and second in that order: create(16, "w=", 3, ", h=", 4)
     * gives "w=3, h=4"; capacity only sizes the initial buffer.
     */
    public static StringBuilder create(int capacity, String prefix, int first, String separator, int second) {
        return new StringBuilder(capacity).append(prefix).append(first).append(separator).append(second);
    }
}
