/*
 * Proxy over an IBinder under the com.google.android.gms.location.ILocationListener interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class LocationListenerProxy extends sd3 implements fi3 {
    public LocationListenerProxy(IBinder iBinderImpl) {
        super(iBinderImpl, "com.google.android.gms.location.ILocationListener", 3);
    }
}
