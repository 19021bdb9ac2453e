package unnamed;

/**
 * Opens an alert's toString: class-and-first-label, two int fields, and the next field's label.
 */
public final class FieldFormatter {
    public static StringBuilder openFields(String opening, int first, String secondLabel, int second, String nextLabel) {
        return new StringBuilder().append(opening).append(first).append(secondLabel).append(second).append(nextLabel);
    }
}
