/*
 * Creates zzab objects from a Parcel. SafeParcelReader.w supplies an end position, and field
 * headers are then read one by one until the parcel position reaches it. Each header's id picks
 * where its value goes. newArray supplies typed zzab arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzab;

public final class ZabParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        int first = 0;
        int second = 0;
        int fourth = 0;
        int third = 0;
        float fifth = 0.0f;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // the low 16 bits of the header hold the field id
            char fieldId = (char) readInt;
            // Ids 2 to 6 map in order to the five constructor arguments. For example, id 4 fills
            // third, the third argument, even though it is declared after fourth. An id that never
            // appears leaves its argument at 0.
            if (fieldId == 2) {
                first = SafeParcelReader.s(parcel, readInt);
            } else if (fieldId == 3) {
                second = SafeParcelReader.s(parcel, readInt);
            } else if (fieldId == 4) {
                third = SafeParcelReader.s(parcel, readInt);
            } else if (fieldId == 5) {
                fourth = SafeParcelReader.s(parcel, readInt);
            } else if (fieldId != 6) {
                SafeParcelReader.v(parcel, readInt);
            } else {
                fifth = SafeParcelReader.q(parcel, readInt);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zzab(first, second, third, fourth, fifth);
    }

    @Override
    public final Object[] newArray(int size) {
        // The new array has the requested length, and every slot holds null.
        return new zzab[size];
    }
}
