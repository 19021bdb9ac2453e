package unnamed;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.mixpanel.android.util.MPLog;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends analytics through a MixpanelAPI instance; when a patient id is given at construction, it
 * becomes the identity.
 */
public class MixpanelTracker implements AnalyticsSender {

    public final MixpanelAPI mixpanel;

    public MixpanelTracker(Context context, String patientId) {
        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_PROJECT_TOKEN");
        Logger.verbose("Analytics Enabled", null);
        if (patientId != null) {
            identify(patientId);
            Logger.verbose("Mixpanel identifier set to patient id", null);
        }
    }

    public void registerSuperProperties(Map<String, Object> propertiesMap) {
        // Nothing is registered while tracking is opted out.
        if (!mixpanel.hasOptedOutTracking()) {
            try {
                // JSONObject(Map) throws NullPointerException on a null key; that case is logged
                // and the properties are dropped.
                mixpanel.registerSuperProperties(new JSONObject(propertiesMap));
            } catch (NullPointerException e) {
                MPLog.w("MixpanelAPI.API", "Can't have null keys in the properties of registerSuperPropertiesMap");
            }
        }
    }

    /**
     * Mixpanel keeps the first anonymous id, switches the events id to patientId and sends
     * $identify when the id changes. The people profile is then identified too, even when
     * tracking is opted out.
     */
    public void identify(String patientId) {
        if (!mixpanel.hasOptedOutTracking()) {
            if (patientId == null) {
                MPLog.e("MixpanelAPI.API", "Can't identify with null distinct_id.");
            } else {
                mixpanel.identify(patientId);
            }
        }
        mixpanel.getPeople().identify(patientId);
    }

    public void timeEvent(String event) {
        // The start time is kept in memory and also persisted under the event name.
        mixpanel.timeEvent(event);
    }
}
