/*
 * Adds a value's hashCode to code, then multiplies: hash 4, code 3 and multiplier 31 give 217,
 * wrapping on overflow.
 */
package unnamed;

public final class HashCombiner {
    public static int combine(AlertRequest.Severity enumValue, int code, int multiplier) {
        return multiplier * (code + enumValue.hashCode());
    }

    public static int combine(String value, int code, int multiplier) {
        return multiplier * (code + value.hashCode());
    }
}
