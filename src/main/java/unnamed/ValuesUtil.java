package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ValuesUtil {
    /**
     * Determine whether two objects are the same.
     * <p>
     * This method may be used to compare nullable references for equality.
     *
     * @param one a {@link java.lang.Object} object.
     * @param two a {@link java.lang.Object} object.
     * @return true if they are both equal
     */
    public static boolean equal(final Object one, final Object two) {
        // The identity check covers both being null. Otherwise one.equals(two) decides, so a null
        // one with a non-null two gives false.
        return (one == two) || (one != null && one.equals(two));
    }

    /**
     * Helper class for generating label-value pairs for {@code toString}
     * methods.
     */
    public static final class ValuesBuilder {
        public final Object reference;
        public final List<String> entries;

        /**
         * Creates a builder whose output starts with {@code reference}'s simple class name.
         *
         * @param reference the object being described; must not be null.
         * @param marker    not used.
         */
        public ValuesBuilder(final Object reference, final ConstructorMarker marker) {
            Objects.requireNonNull(reference, "null reference");
            this.reference = reference;
            entries = new ArrayList<String>();
        }

        /**
         * Adds a name/value pair to the formatted output in {@code name=value} format.
         *
         * @param name  a {@link java.lang.String} object.
         * @param value a {@link java.lang.Object} object.
         * @return this builder.
         */
        @RecentlyNonNull
        public ValuesBuilder add(@RecentlyNonNull final String name, final Object value) {
            // A null value becomes the text "null".
            String valueText = String.valueOf(value);
            // Capacity is exactly name, '=' and value. Example: name "id", value 42 gives capacity
            // 2 + 1 + 2 = 5 and the entry "id=42".
            entries.add(new StringBuilder(name.length() + 1 + valueText.length())
                    .append(name).append("=").append(valueText).toString());
            return this;
        }

        /**
         * Formats the label-value pairs with the simple name of the class.
         *
         * @return an {@link java.lang.String} object.
         */
        @Override
        @RecentlyNonNull
        public String toString() {
            // Example output: "Point{x=1, y=2}". With no entries it is "Point{}". The 100 is only
            // an initial capacity.
            final StringBuilder output = new StringBuilder(100).append(reference.getClass().getSimpleName())
                    .append('{');
            final int size = entries.size();
            for (int i = 0; i < size; ++i) {
                output.append(entries.get(i));
                // The separator goes only between entries, never after the last.
                if (i < size - 1) {
                    output.append(", ");
                }
            }
            return output.append('}').toString();
        }
    }
}
