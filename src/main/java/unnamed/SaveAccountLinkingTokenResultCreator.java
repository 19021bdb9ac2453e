/*
 * Rebuilds a SaveAccountLinkingTokenResult from a parcel. The reader first obtains the end
 * position, then reads a header per field. Field 1 is kept as a PendingIntent and every other
 * field is skipped. The end position is checked before the result is built.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.identity.SaveAccountLinkingTokenResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SaveAccountLinkingTokenResultCreator implements Parcelable.Creator<SaveAccountLinkingTokenResult> {
    @Override // android.os.Parcelable.Creator
    public final SaveAccountLinkingTokenResult createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.w(parcel);
        // Stays null when the parcel has no field 1.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header are the field id; a header whose low 16 bits equal 1
            // selects the PendingIntent.
            if ((readInt & 65535) != 1) {
                SafeParcelReader.v(parcel, readInt);
            } else {
                pendingIntent = SafeParcelReader.h(parcel, readInt, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, w);
        return new SaveAccountLinkingTokenResult(pendingIntent);
    }

    @Override // android.os.Parcelable.Creator
    public final SaveAccountLinkingTokenResult[] newArray(int i) {
        return new SaveAccountLinkingTokenResult[i];
    }
}
