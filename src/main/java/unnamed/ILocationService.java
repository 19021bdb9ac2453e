/*
 * Declares location operations reached through an Android IInterface: a settings check with a qg3
 * callback and tag, update requests, availability reports and a mock-mode switch.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.location.LocationSettingsRequest;

public interface ILocationService extends IInterface {
    void checkLocationSettings(LocationSettingsRequest settingsRequest, qg3 callback, String tag);

    void requestLocationUpdates(zzbc request);

    void reportLocationAvailability(zzl availability);

    void setMockMode(boolean enabled);
}
