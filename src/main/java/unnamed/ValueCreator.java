/*
 * Rebuilds a zzk from a parcel. The position returned by validateObjectHeader bounds the loop, and
 * each iteration reads one field header. Field 2 becomes the int id and field 3 the boolean. Any
 * other field is skipped, so extra fields do not stop parsing. Absent fields keep their defaults
 * of 0 and false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.vision.zzk;

/**
 * Creator that reads zzk values from a safe parcel.
 */
public final class ValueCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int start = SafeParcelReader.validateObjectHeader(parcel);
    int id = 0;
    boolean completed = false;

    while (parcel.dataPosition() < start) {
      int entry = parcel.readInt();

      // The low 16 bits of the header hold the field id.
      switch (0xffff & entry) {
        case 2:
          id = SafeParcelReader.readInt(parcel, entry);
          break;
        case 3:
          completed = SafeParcelReader.readBoolean(parcel, entry);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, entry);
          break;
      }
    }
    // Fails if reading did not end exactly at the bound, for example when a field's size was
    // inconsistent.
    SafeParcelReader.ensureAtEnd(parcel, start);
    return new zzk(id, completed);
  }

  @Override
  public final Object[] newArray(int size) {
    // Supplies a typed zzk array of the requested size for reading parcelled arrays.
    return new zzk[size];
  }
}
