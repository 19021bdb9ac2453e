/*
 * Deprecated callback with a single run method that takes and returns nothing.
 */
package unnamed;

@Deprecated
public interface LegacyCallback {
    @Deprecated
    void run();
}
