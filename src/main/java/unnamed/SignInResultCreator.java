/*
 * Rebuilds a zat from a Parcel by reading tagged fields up to the end position. It then passes
 * version, account, sessionId and signInAccount to the zat constructor in that order.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;

public final class SignInResultCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.w(parcel);
      Account account = null;
      int version = 0;
      int sessionId = 0;
      GoogleSignInAccount signInAccount = null;

      while (parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The header's low 16 bits choose the field: 1 version, 2 account, 3 sessionId, 4
         // signInAccount, so low bits of 2 read an Account via Account.CREATOR. Unknown ids take
         // the default branch, repeated ids overwrite, and absent fields stay 0 or null.
         switch (0xffff & header) {
         case 1:
            version = SafeParcelReader.s(parcel, header);
            break;
         case 2:
            account = SafeParcelReader.h(parcel, header, Account.CREATOR);
            break;
         case 3:
            sessionId = SafeParcelReader.s(parcel, header);
            break;
         case 4:
            signInAccount = SafeParcelReader.h(parcel, header, GoogleSignInAccount.CREATOR);
            break;
         default:
            SafeParcelReader.v(parcel, header);
         }
      }

      SafeParcelReader.n(parcel, end);
      return new zat(version, account, sessionId, signInAccount);
   }

   @Override
   public final Object[] newArray(int size) {
      return new zat[size];
   }
}
