/*
 * Rebuilds a zzj from a parcel. The loop reads each field header and uses it to pick a field id,
 * keeping ids 1 to 5 in locals that stay null or false when absent. Any other id is passed with
 * its header to v. When the loop ends, the values go to the zzj constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzj;

/**
 * Reads a {@link zzj} from its SafeParcel fields.
 */
public final class ConfigParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.w(parcel);
        String stringValue = null;
        IBinder binder = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean lastFlag = false;
        while (parcel.dataPosition() < end)
        {
            int header = parcel.readInt();
            // Only the low 16 bits of the header pick the field; for example a header of
            // 0x00040003 gives 0xFFFF & 0x00040003 = 3, so case 3 runs.
            switch (0xFFFF & header)
            {
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
                case 5:
                    lastFlag = SafeParcelReader.o(parcel, header);
                    break;
                case 4:
                    binder = SafeParcelReader.r(parcel, header);
                    break;
                case 3:
                    secondFlag = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    firstFlag = SafeParcelReader.o(parcel, header);
                    break;
                case 1:
                    stringValue = SafeParcelReader.i(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        // Argument order differs from field id order: the binder from id 4 comes fourth, after the
        // flags from ids 2 and 3.
        return new zzj(stringValue, firstFlag, secondFlag, binder, lastFlag);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zzj[size];
    }
}
