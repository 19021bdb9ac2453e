/*
 * Rebuilds a ConnectionResult from a Parcel by reading tagged fields up to the end position and
 * passing them to its constructor.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.w(parcel);
      PendingIntent resolution = null;
      int version = 0;
      int statusCode = 0;
      String message = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The low 16 bits of each header pick the field: 1 version, 2 statusCode, 3 resolution, 4
         // message, so low bits of 3 fill resolution. Other ids take the default branch, a
         // repeated id overwrites the earlier value, and absent fields keep 0 or null.
         switch (0xffff & header) {
         case 1:
            version = SafeParcelReader.s(parcel, header);
            break;
         case 2:
            statusCode = SafeParcelReader.s(parcel, header);
            break;
         case 3:
            resolution = SafeParcelReader.h(parcel, header, PendingIntent.CREATOR);
            break;
         case 4:
            message = SafeParcelReader.i(parcel, header);
            break;
         default:
            SafeParcelReader.v(parcel, header);
         }
      }

      SafeParcelReader.n(parcel, end);
      return new ConnectionResult(version, statusCode, resolution, message);
   }

   @Override
   public final Object[] newArray(int size) {
      return new ConnectionResult[size];
   }
}
