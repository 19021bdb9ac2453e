/*
 * Implements ListenerRegistry.Listener without adding or overriding any members.
 */
package unnamed;

public final class NoOpListener implements ListenerRegistry.Listener {
}
