/*
 * Rebuilds a PlaceReport from a safe-parcel Parcel. Field 1 gives the version, and fields 2, 3 and
 * 4 give three strings, passed to the constructor in that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.places.PlaceReport;

public final class PlaceReportCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String firstText = null;
        String secondText = null;
        String thirdText = null;
        int version = 0;
        // Ids may appear in any order; a repeated id keeps its last value, and missing ones stay
        // null or 0.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            int fieldId = 0xffff & header;
            if (fieldId == 1) {
                version = SafeParcelReader.s(parcel, header);
            } else if (fieldId == 2) {
                firstText = SafeParcelReader.i(parcel, header);
            } else if (fieldId == 3) {
                secondText = SafeParcelReader.i(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.v(parcel, header);
            } else {
                thirdText = SafeParcelReader.i(parcel, header);
            }
        }
        SafeParcelReader.n(parcel, end);
        return new PlaceReport(version, firstText, secondText, thirdText);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an all-null array of the requested size, typed as PlaceReport[].
        return new PlaceReport[size];
    }
}
