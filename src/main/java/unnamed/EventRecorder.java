/*
 * Static hook for recording an event with an enabled flag; both arguments are discarded.
 */
package unnamed;

public final class EventRecorder {
    // Does nothing.
    public static void record(Events.Event event, boolean enabled) {
    }
}
