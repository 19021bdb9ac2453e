/*
 * Wraps one Host as a CallbackRegistry.Callback and only stores it.
 */
package unnamed;

public final class CallbackAdapter implements CallbackRegistry.Callback {
    public final Host host;

    public CallbackAdapter(Host host) {
        this.host = host;
    }
}
