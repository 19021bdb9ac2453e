/*
 * Rebuilds a CredentialRequest from a Parcel written in the safe-parcel field format.
 * createFromParcel reads field headers until the parcel position reaches the end offset and routes
 * each field id to a typed read. Fields never seen keep their defaults of null, false or 0, and
 * unknown ids are handed with their header to SafeParcelReader.v.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end bounds the loop below; reading stops once dataPosition reaches it.
        int end = SafeParcelReader.w(parcel);
        int version = 0;
        String[] strings = null;
        CredentialPickerConfig firstPickerConfig = null;
        CredentialPickerConfig secondPickerConfig = null;
        String firstText = null;
        String secondText = null;
        boolean firstFlag = false;
        boolean secondFlag = false;
        boolean thirdFlag = false;
        // Fields may arrive in any order and each id is handled on its own; if an id appears
        // twice, the later value overwrites the earlier one.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            switch (0xffff & header) {
                case 1:
                    firstFlag = SafeParcelReader.o(parcel, header);
                    break;
                case 2:
                    strings = SafeParcelReader.j(parcel, header);
                    break;
                case 3:
                    firstPickerConfig = SafeParcelReader.h(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 4:
                    secondPickerConfig = SafeParcelReader.h(parcel, header, CredentialPickerConfig.CREATOR);
                    break;
                case 5:
                    secondFlag = SafeParcelReader.o(parcel, header);
                    break;
                case 6:
                    firstText = SafeParcelReader.i(parcel, header);
                    break;
                case 7:
                    secondText = SafeParcelReader.i(parcel, header);
                    break;
                case 8:
                    thirdFlag = SafeParcelReader.o(parcel, header);
                    break;
                // Id 1000 carries the version and sits outside the 1 to 8 range used by the data
                // fields.
                case 1000:
                    version = SafeParcelReader.s(parcel, header);
                    break;
                default:
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        SafeParcelReader.n(parcel, end);
        // The constructor order differs from the field-id order: version from id 1000 comes first,
        // field 1 (firstFlag) second, and field 8 (thirdFlag) last.
        return new CredentialRequest(version, firstFlag, strings, firstPickerConfig, secondPickerConfig, secondFlag, firstText, secondText, thirdFlag);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an all-null array of the requested size, typed as CredentialRequest[].
        return new CredentialRequest[size];
    }
}
