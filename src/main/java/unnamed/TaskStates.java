/*
 * Two shared named marker symbols, both built with the same second argument, 1.
 */
package unnamed;

public final class TaskStates {
    public static final NamedSymbol REMOVED_TASK = new NamedSymbol("REMOVED_TASK", 1);
    public static final NamedSymbol CLOSED_EMPTY = new NamedSymbol("CLOSED_EMPTY", 1);
}
