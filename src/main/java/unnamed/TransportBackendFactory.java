/*
 * Declares one method that builds a cs2 from the given context.
 */
package unnamed;

public interface TransportBackendFactory {
    public cs2 create(com.google.android.datatransport.runtime.backends.d context);
}
