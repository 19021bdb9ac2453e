/*
 * Rebuilds a zzc from a Parcel in the SafeParcel layout, reading a boolean and two longs by field
 * number and skipping any other field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.clearcut.zzc;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ClearcutCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.w(parcel);
      long thirdValue = 0L;
      long secondValue = 0L;

      boolean flag;
      for(flag = false; parcel.dataPosition() < end; ) {
         int header = parcel.readInt();
         // The low 16 bits of each header choose the field. Absent fields keep false and 0, and
         // unknown fields are passed to v.
         switch (65535 & header) {
            case 1:
               flag = SafeParcelReader.o(parcel, header);
               break;
            case 2:
               secondValue = SafeParcelReader.t(parcel, header);
               break;
            case 3:
               thirdValue = SafeParcelReader.t(parcel, header);
               break;
            default:
               SafeParcelReader.v(parcel, header);
         }
      }

      SafeParcelReader.n(parcel, end);
      // The value of field 3 goes in as the second constructor argument and the value of field 2
      // as the third.
      return new zzc(flag, thirdValue, secondValue);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zzc[size];
   }
}
