/*
 * Rebuilds a zzah from a Parcel in the safe-parcel field format, taking a string from field 2 and
 * a PendingIntent from field 3.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.auth.zzah;

public final class PendingIntentResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String text = null;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                // Field 1 is read but its result is discarded, so it never reaches the built
                // object.
                SafeParcelReader.s(parcel, header);
            } else if (fieldId == 2) {
                text = SafeParcelReader.i(parcel, header);
            } else if (fieldId != 3) {
                SafeParcelReader.v(parcel, header);
            } else {
                pendingIntent = SafeParcelReader.h(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Absent fields stay null: a parcel holding only field 2 yields that text and a null
        // PendingIntent.
        return new zzah(text, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an all-null array of the requested size, typed as zzah[].
        return new zzah[size];
    }
}
