/*
 * Rebuilds a zzq from a SafeParcel-encoded parcel. It reads the object header to learn where the
 * data ends, then reads field headers in a loop and picks the reader by field id: 1 a string, 2 a
 * binder, 3 and 4 booleans. Fields missing from the parcel keep their defaults of null or false,
 * and unknown ids are skipped.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class ConnectionInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned position bounds the loop below, so reading stops at this object's end.
        int end = SafeParcelReader.w(parcel);
        boolean thirdFlag = false;
        String str = null;
        IBinder binder = null;
        boolean fourthFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits pick the field, but the full header is passed to each reader.
            switch (65535 & readInt) {
                case 1:
                    str = SafeParcelReader.i(parcel, readInt);
                    break;
                case 2:
                    binder = SafeParcelReader.r(parcel, readInt);
                    break;
                case 3:
                    thirdFlag = SafeParcelReader.o(parcel, readInt);
                    break;
                case 4:
                    fourthFlag = SafeParcelReader.o(parcel, readInt);
                    break;
                default:
                    // Unknown field ids are skipped, not rejected, so a parcel with extra fields
                    // still parses.
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zzq(str, binder, thirdFlag, fourthFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator; the array is typed as zzq to match createFromParcel.
        return new zzq[size];
    }
}
