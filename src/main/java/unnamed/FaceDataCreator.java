/*
 * Rebuilds a zza from a safe-parcel by reading field headers up to the end position given by w.
 * Field 2 becomes a PointF array and field 3 an int; any other field is skipped.
 */
package unnamed;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.vision.face.internal.client.zza;

public final class FaceDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // If a field is absent, the defaults stay: null points and 0.
        PointF[] pointFArr = null;
        int w = SafeParcelReader.w(parcel);
        int i = 0;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // Casting the header to char keeps its low 16 bits, which hold the field id.
            int i2 = (char) readInt;
            if (i2 == 2) {
                pointFArr = SafeParcelReader.l(parcel, readInt, PointF.CREATOR);
            } else if (i2 != 3) {
                SafeParcelReader.v(parcel, readInt);
            } else {
                i = SafeParcelReader.s(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, w);
        return new zza(pointFArr, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zza[i];
    }
}
