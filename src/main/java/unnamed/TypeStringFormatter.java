package unnamed;

/**
 * Ends an alert's toString with its severity, the last label, the analytics string and the closing text.
 */
public final class TypeStringFormatter {
    public static String close(StringBuilder builder, AlertRequest.Severity type, String label, String analyticsString, String closing) {
        return builder.append(type).append(label).append(analyticsString).append(closing).toString();
    }
}
