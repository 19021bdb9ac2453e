/*
 * Rebuilds a SleepSegmentRequest from a SafeParcel: it reads fields until the object's end, taking
 * field 1 as a typed list of zzbx and field 2 as an int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.location.zzbx;

import java.util.ArrayList;

public final class SleepSegmentRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults: a null list and 0.
        ArrayList list = null;
        int requestedDataType = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            int fieldId = 0xffff & header;
            if (fieldId != 1) {
                if (fieldId != 2) {
                    // Unknown ids are skipped by length, so extra fields do not break reading.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                // If a field id appears twice, the later value wins.
                requestedDataType = SafeParcelReader.readInt(parcel, header);
                continue;
            }
            list = SafeParcelReader.createTypedList(parcel, header, zzbx.CREATOR);
        }
        // Throws if reading stopped anywhere other than the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SleepSegmentRequest(list, requestedDataType);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SleepSegmentRequest[i];
    }
}
