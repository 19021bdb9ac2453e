/*
 * Rebuilds a Scope from a parcel by walking its fields up to the end position. Field 1 is read as
 * an int and field 2 as a string, and any other field is skipped. Absent fields keep 0 and null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override // android.os.Parcelable.Creator
    public final Scope createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.w(parcel);
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // Field id is the header's low 16 bits, so ids 1 and 2 are matched and every other id
            // is skipped.
            int i2 = readInt & 65535;
            if (i2 != 1) {
                if (i2 != 2) {
                    SafeParcelReader.v(parcel, readInt);
                } else {
                    str = SafeParcelReader.i(parcel, readInt);
                }
            } else {
                i = SafeParcelReader.s(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, w);
        return new Scope(i, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Scope[] newArray(int i) {
        return new Scope[i];
    }
}
