package unnamed;

/**
 * An enumeration defining the supported access levels.
 */
public enum AccessMode {
    /**
     * Two levels only; READ_ONLY has ordinal 0, MUTABLE ordinal 1.
     */
    READ_ONLY, MUTABLE
}
