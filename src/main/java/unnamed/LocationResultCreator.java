/*
 * Rebuilds a LocationResult from a safe-parcel by walking field headers up to the end position
 * given by w. Field 1 holds the list of Location objects, and every other field is skipped.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.w(parcel);
        // LocationResult.h is the default list, used when the parcel has no field 1.
        List locations = LocationResult.h;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // Masking with 65535 keeps the header's low 16 bits, which are the field id.
            if ((65535 & readInt) != 1) {
                SafeParcelReader.v(parcel, readInt);
            } else {
                locations = SafeParcelReader.m(parcel, readInt, Location.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, w);
        return new LocationResult(locations);
    }

    @Override
    public final Object[] newArray(int i) {
        return new LocationResult[i];
    }
}
