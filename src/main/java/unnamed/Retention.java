/*
 * Three retention levels; all() returns a new array of them on every call.
 */
package unnamed;

public enum Retention {
    RUNTIME,
    BINARY,
    SOURCE;

    private Retention() {
    }

    public static final Retention[] all() {
        return new Retention[]{RUNTIME, BINARY, SOURCE};
    }
}
