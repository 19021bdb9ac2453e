/*
 * Rebuilds GoogleSignInOptions from a Parcel holding a stream of tagged fields, read in whatever
 * order they appear up to a computed end position. Each header carries a field id in its low 16
 * bits, and the id selects the constructor argument that the field fills. Fields that never appear
 * keep their defaults of 0, false or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class GoogleSignInOptionsCreator implements Parcelable.Creator {

  @Override
  public final Object createFromParcel(Parcel parcel) {
    // The value from w bounds the loop below; reading stops once the parcel position reaches it.
    int end = SafeParcelReader.w(parcel);
    ArrayList<GoogleSignInOptionsExtensionParcelable> extensions = null;
    int versionCode = 0;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    ArrayList<Scope> scopes = null;
    Account account = null;
    String firstText = null;
    String secondText = null;
    String thirdText = null;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      // Example: a header whose low 16 bits are 7 fills firstText. The reader methods always
      // receive the whole header, not just the id.
      switch (header & 0xFFFF) {
        case 1: {
          versionCode = SafeParcelReader.s(parcel, header);
          continue;
        }
        case 2: {
          scopes = SafeParcelReader.m(parcel, header, Scope.CREATOR);
          continue;
        }
        case 3: {
          account = SafeParcelReader.h(parcel, header, Account.CREATOR);
          continue;
        }
        case 4: {
          firstFlag = SafeParcelReader.o(parcel, header);
          continue;
        }
        case 5: {
          secondFlag = SafeParcelReader.o(parcel, header);
          continue;
        }
        case 6: {
          thirdFlag = SafeParcelReader.o(parcel, header);
          continue;
        }
        case 7: {
          firstText = SafeParcelReader.i(parcel, header);
          continue;
        }
        case 8: {
          secondText = SafeParcelReader.i(parcel, header);
          continue;
        }
        case 9: {
          extensions = SafeParcelReader.m(parcel, header, GoogleSignInOptionsExtensionParcelable.CREATOR);
          continue;
        }
        case 10: {
          thirdText = SafeParcelReader.i(parcel, header);
          continue;
        }
        default:  {
          // Ids with no case here are handed to v with their header, and never reach the
          // constructor.
          SafeParcelReader.v(parcel, header);
          continue;
        }
      }

    }
    // Called with the same end position once the loop finishes, before the object is built.
    SafeParcelReader.n(parcel, end);
    // Extensions pass through u0 before reaching the constructor, while scopes are handed over as
    // read, possibly null.
    return new GoogleSignInOptions(versionCode, scopes, account, firstFlag, secondFlag, thirdFlag, firstText, secondText, GoogleSignInOptions.u0(extensions), thirdText);
  }

  @Override
  public final Object[] newArray(int size) {
    // Returns an array of the requested length with every slot null, typed as GoogleSignInOptions.
    return new GoogleSignInOptions[size];
  }

}
