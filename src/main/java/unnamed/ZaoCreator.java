/*
 * Rebuilds a zao from a parcel by reading tagged fields until the position returned by
 * SafeParcelReader.w. It then passes five values to the constructor in the order first, second,
 * third, fourth, fifth. Fields whose ids never appear stay 0, and unknown ids go to
 * SafeParcelReader.v.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zao;

public final class ZaoCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zao[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        int first = 0;
        long fourth = 0;
        long fifth = 0;
        int second = 0;
        int third = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only the low 16 bits choose the field, so a header whose low half is 4 fills fourth
            // whatever its upper bits hold. Ids 1 to 3 take int values and ids 4 and 5 take long
            // values.
            switch (65535 & readInt) {
                case 1:
                    first = SafeParcelReader.s(parcel, readInt);
                    break;
                case 2:
                    second = SafeParcelReader.s(parcel, readInt);
                    break;
                case 3:
                    third = SafeParcelReader.s(parcel, readInt);
                    break;
                case 4:
                    fourth = SafeParcelReader.t(parcel, readInt);
                    break;
                case 5:
                    fifth = SafeParcelReader.t(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        return new zao(first, second, third, fourth, fifth);
    }
}
