/*
 * Binder stub that routes incoming transactions by code. Code 1 reads a LocationResult from the
 * data parcel and code 2 reads a LocationAvailability. Any other code returns false, which leaves
 * that transaction unhandled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class LocationCallbackStub extends TransactionStub implements LocationCallbackBinder {
    public static final int FLAG_NONE = 0;

    protected LocationCallbackStub() {
        super(null);
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i == 1) {
            ParcelHelper.readTyped(parcel, LocationResult.CREATOR);
            throw null;
        } else if (i == 2) {
            ParcelHelper.readTyped(parcel, LocationAvailability.CREATOR);
            throw null;
        } else {
            return false;
        }
    }
}
