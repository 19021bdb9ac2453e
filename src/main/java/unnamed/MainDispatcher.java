/*
 * Names the main dispatcher and its immediate variant in toString by comparing this instance, by
 * identity, against the registered main dispatcher and against the result of its getImmediate.
 */
package unnamed;

public abstract class MainDispatcher extends EventLoopBase {

    public abstract MainDispatcher getImmediate();

    public final String describe() {
        EventLoopBase defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        MainDispatcher main = MainDispatcherHolder.dispatcher;
        if (this == main) {
            return "Dispatchers.Main";
        }
        MainDispatcher immediate = null;
        // If getImmediate throws UnsupportedOperationException, immediate stays null and no
        // instance can match it, so describe returns null.
        try {
            MainDispatcher resolved = main.getImmediate();
            immediate = resolved;
        } catch (UnsupportedOperationException ignored) {
        }

        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public String toString() {
        String s = describe();
        // Without a known name, the text is the simple class name, an at sign and
        // DebugStrings.hexAddress of this.
        return s == null ? getClass().getSimpleName() + "@" + DebugStrings.hexAddress(this)
                : s;
    }
}
