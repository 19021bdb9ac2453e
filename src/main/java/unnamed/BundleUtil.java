/*
 * Allocates a Bundle array of the same length as the given BundleSource array. A null array gives
 * null and an empty array gives an empty result.
 */
package unnamed;

import android.os.Bundle;

public class BundleUtil {
    public static final Object LOCK = new Object();

    public static Bundle[] toBundles(BundleSource[] items) {
        if (items == null) {
            return null;
        }
        Bundle[] bundles = new Bundle[items.length];
        if (items.length > 0) {
            BundleSource first = items[0];
            Bundle bundle = new Bundle();
            // a non-empty array always ends in a NullPointerException
            throw null;
        }
        return bundles;
    }
}
