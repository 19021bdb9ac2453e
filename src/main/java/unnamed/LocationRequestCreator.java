/*
 * Rebuilds a LocationRequest from a Parcel by reading tagged fields until a precomputed end
 * position, keeping a default for each field it does not find. Field ids 1 to 9 fill the nine
 * constructor arguments, and other ids are passed to SafeParcelReader.v. newArray supplies typed
 * arrays for Parcelable.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestCreator implements Parcelable.Creator {
    /**
     * Create a {@link LocationRequest} from parcel.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // i is the stop position: fields are read while dataPosition is below it.
        int i = SafeParcelReader.w(parcel);
        boolean firstFlag = false;
        // Each local holds the value the request gets when the parcel carries no field for it, so
        // a parcel with no fields still builds a request.
        int j = 102;
        long l = 0x36ee80L;
        long l1 = 600000L;
        long l2 = 0x7fffffffffffffffL;
        int k = 0x7fffffff;
        float f = 0.0F;
        long l3 = 0L;
        boolean secondFlag = false;
        do {
            if (parcel.dataPosition() < i) {
                int header = parcel.readInt();
                // The low 16 bits of header are the field id; a header of 0x00050003 gives id 3
                // and fills l1, and an id outside 1 to 9 goes to the default branch.
                switch (65535 & header) {
                    default:
                        SafeParcelReader.v(parcel, header);
                        break;
                    case 1:
                        j = SafeParcelReader.s(parcel, header);
                        break;
                    case 2:
                        l = SafeParcelReader.t(parcel, header);
                        break;
                    case 3:
                        l1 = SafeParcelReader.t(parcel, header);
                        break;
                    case 4:
                        firstFlag = SafeParcelReader.o(parcel, header);
                        break;
                    case 5:
                        l2 = SafeParcelReader.t(parcel, header);
                        break;
                    case 6:
                        k = SafeParcelReader.s(parcel, header);
                        break;
                    case 7:
                        f = SafeParcelReader.q(parcel, header);
                        break;
                    case 8:
                        l3 = SafeParcelReader.t(parcel, header);
                        break;
                    case 9:
                        secondFlag = SafeParcelReader.o(parcel, header);
                        break;
                }
            } else {
                // The loop exits only through this branch, after SafeParcelReader.n has been
                // called with the parcel and i.
                SafeParcelReader.n(parcel, i);
                // Arguments follow field ids 1 through 9: j, l, l1, firstFlag, l2, k, f, l3,
                // secondFlag.
                LocationRequest locationrequest = new LocationRequest(j, l, l1, firstFlag, l2, k, f, l3, secondFlag);
                return locationrequest;
            }
        } while (true);
    }

    /**
     * Create an array of {@link LocationRequest}.
     */
    @Override
    public final Object[] newArray(int i) {
        // Returns a LocationRequest array of length i with every slot null.
        return new LocationRequest[i];
    }
}
