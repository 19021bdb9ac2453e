package unnamed;

/**
 * Continues an alert's toString with its dismissible flag and severity, each followed by the next label.
 */
public final class BoolTypeFormatter {
    public static void append(StringBuilder builder, boolean dismissible, String typeLabel, AlertRequest.Severity type, String nextLabel) {
        builder.append(dismissible).append(typeLabel).append(type).append(nextLabel);
    }
}
