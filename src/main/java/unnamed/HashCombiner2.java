package unnamed;

public final class HashCombiner2 {
    /** multiplier * (code + value's hash): one step of a data class's hashCode. */
    public static int combine(String value, int code, int multiplier) {
        return multiplier * (code + value.hashCode());
    }
}
