package unnamed;

import java.util.List;

/** Camera1's check of a parameter value against the values a camera supports. */
public final class ListChecks {
    public static final boolean containsNonEmpty(String value, List<String> list) {
        // True only for a non-empty value that is in the list; a null value or list gives false.
        return (value == null || list == null || !(value.length() > 0) || !list.contains(value)) ? false : true;
    }
}
