/*
 * Declares no members of its own beyond those of ProxyEventSource.
 */
package unnamed;

public interface Recordable extends ProxyEventSource {
}
