/*
 * Holds one shared NO_DECISION object, created once when the class initializes.
 */
package unnamed;

public final class DecisionConstants {
    public static final Object NO_DECISION = new ap1("NO_DECISION", 1);
}
