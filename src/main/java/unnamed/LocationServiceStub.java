/*
 * Binder stub that answers transaction code 1 by reading a Location from the incoming parcel with
 * Location.CREATOR. Every other code returns false, reporting the transaction as unhandled to the
 * caller. It passes null to the BinderStub constructor and exposes DEFAULT_FLAGS as 0.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

public abstract class LocationServiceStub extends BinderStub implements LocationListenerBinder {
    public static final int DEFAULT_FLAGS = 0;

    protected LocationServiceStub() {
        super(null);
    }

    @Override
    public final boolean dispatchLocationTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        Location location = ParcelUtils.readParcelable(data, Location.CREATOR);
        synchronized ((LocationReceiver) this) {
            throw null;
        }
    }
}
