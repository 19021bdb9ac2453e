/*
 * Wraps an IBinder under the fused location provider callback interface descriptor, passing 3 to
 * the sd3 constructor.
 */
package unnamed;

import android.os.IBinder;

public final class xf3 extends sd3 implements bg3 {
    public xf3(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 3);
    }
}
