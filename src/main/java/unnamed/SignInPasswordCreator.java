/*
 * Rebuilds a SignInPassword from a SafeParcel-encoded Parcel, reading fields until the end
 * position given by w. It also creates typed arrays for Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SignInPassword;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInPasswordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SignInPassword[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String id = null;
        String password = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of each header are the field id: 1 is the id, 2 is the password, and
            // any other field goes to v. Missing fields stay null.
            int fieldId = 65535 & header;
            if (fieldId == 1) {
                id = SafeParcelReader.createString(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.v(parcel, header);
            } else {
                password = SafeParcelReader.createString(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new SignInPassword(id, password);
    }
}
