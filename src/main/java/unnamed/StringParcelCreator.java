/*
 * Rebuilds a zzam from a SafeParcel-encoded Parcel that holds one string field, and creates typed
 * zzam arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzam;

public final class StringParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzam[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String value = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field id 2, taken from the header's low 16 bits, is kept; every other field
            // goes to v. The value stays null if field 2 is absent.
            if ((65535 & header) != 2) {
                SafeParcelReader.v(parcel, header);
            } else {
                value = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zzam(value);
    }
}
