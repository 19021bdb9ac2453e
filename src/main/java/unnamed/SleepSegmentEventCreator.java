/*
 * Rebuilds a SleepSegmentEvent from a parcel by reading tagged fields until the data position
 * reaches the limit returned by SafeParcelReader.w, then passing them to the constructor. Fields
 * absent from the parcel keep their 0 defaults.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentEvent;

/**
 * Creates {@link SleepSegmentEvent} instances from a {@link Parcel}.
 */
public final class SleepSegmentEventCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        long j = 0;
        int w = SafeParcelReader.w(parcel);
        int i = 0;
        long j2 = 0;
        int i2 = 0;
        int i3 = 0;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header int pick the field: ids 1 and 2 are read with t into
            // longs, 3 to 5 with s into ints, and any other id goes to v.
            switch (readInt & 65535) {
                case 1:
                    j2 = SafeParcelReader.t(parcel, readInt);
                    break;
                case 2:
                    j = SafeParcelReader.t(parcel, readInt);
                    break;
                case 3:
                    i2 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 4:
                    i3 = SafeParcelReader.s(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.s(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, w);
        // Argument order follows ids 1 to 5, not the order of the local variable names.
        return new SleepSegmentEvent(j2, j, i2, i3, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentEvent[i];
    }
}
