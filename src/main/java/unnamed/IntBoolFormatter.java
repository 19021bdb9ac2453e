package unnamed;

/**
 * Continues an alert's toString with an int field and a boolean field, each followed by the next label.
 */
public final class IntBoolFormatter {
    public static void append(StringBuilder builder, int first, String secondLabel, boolean second, String nextLabel) {
        builder.append(first).append(secondLabel).append(second).append(nextLabel);
    }
}
