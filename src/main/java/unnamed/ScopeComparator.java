/*
 * Orders Google Sign-In Scope objects by comparing their h_2 fields with compareTo; arguments that
 * are not Scope objects fail the cast.
 */
package unnamed;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    /**
     * One shared instance serves all callers, since the comparator holds no state.
     */
    public static final Comparator INSTANCE = new ScopeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Scope scope = (Scope) obj;
        Scope scope2 = (Scope) obj2;
        // Touches GoogleSignInAccount so that its class is initialised.
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.h_2.compareTo(scope2.h_2);
    }
}
