package unnamed;

public final class StringConcat {
    /**
     * Appends to whatever the builder already holds, so earlier content is part of the result and
     * the builder stays changed.
     */
    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
