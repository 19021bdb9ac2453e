/*
 * Rebuilds an AccountChangeEvent from a safe-parcel encoded Parcel. createFromParcel reads the
 * object header to learn where this object's data ends, walks field headers up to that point,
 * stores each known field by its id and skips the rest, then builds the event. newArray supplies
 * the typed array that the Parcelable framework asks for.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.AccountChangeEvent;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AccountChangeEventCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new AccountChangeEvent[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // w is the end position of this object's data, taken from the header, and the loop reads
        // fields until it gets there.
        int w = SafeParcelReader.validateObjectHeader(parcel);
        String str2 = null;
        String str = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        long j = 0;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The low 16 bits of each header are the field id. The full header is passed to the
            // reader so it knows the field's size. Fields missing from the parcel keep their
            // defaults of 0 or null.
            switch (0xffff & readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at w.
        SafeParcelReader.ensureAtEnd(parcel, w);
        // Arguments follow field ids 1 to 6 in order: the int from id 1 goes first, the long from
        // id 2 second, and so on.
        return new AccountChangeEvent(i, j, str, i2, i3, str2);
    }
}
