package unnamed;

/**
 * Continues an alert's toString with two int fields, each followed by the next label.
 */
public final class IntPairFormatter {
    public static void append(StringBuilder builder, int first, String secondLabel, int second, String nextLabel) {
        builder.append(first).append(secondLabel).append(second).append(nextLabel);
    }
}
