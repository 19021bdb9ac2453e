/*
 * Holds a LocationManager and a mutable TwilightState. getProviderLocation returns one provider's
 * last known fix, or null when the provider is disabled, has no fix or the lookup throws. Nothing
 * here sets the static instance or updates state.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

public class TwilightManager {

    public static TwilightManager instance;
    public final LocationManager locationManager;
    public final TwilightManager.TwilightState state = new TwilightManager.TwilightState();
    public final Context context;

    public TwilightManager(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public final Location getProviderLocation(String provider) {
        // Any exception, such as the SecurityException LocationManager throws when location
        // permission is missing, is logged at debug level and ends as null.
        try {
            if (locationManager.isProviderEnabled(provider)) {
                return locationManager.getLastKnownLocation(provider);
            }
        } catch (Exception e) {
            Log.d("TwilightManager", "Failed to get last known location", e);
        }
        return null;
    }

    public static class TwilightState {

        public boolean isNight;

        public long nextUpdateMs;

        public TwilightState() {
        }
    }
}
