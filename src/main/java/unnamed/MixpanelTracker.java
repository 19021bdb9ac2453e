package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends analytics through a MixpanelAPI instance; when a patient id is given at construction, it
 * becomes the identity.
 */
public class MixpanelTracker implements AnalyticsSender {

    public final MixpanelAPI mixpanel;

    public MixpanelTracker(Context context, String patientId) {
        mixpanel = MixpanelAPI.getInstance(context, "YOUR_MIXPANEL_PROJECT_TOKEN");
        Logger.verbose("Analytics Enabled", null, 2);
        if (patientId != null) {
            identify(patientId);
            Logger.verbose("Mixpanel identifier set to patient id", null, 2);
        }
    }

    public void registerSuperProperties(Map<String, Object> propertiesMap) {
        // Nothing is registered while l() returns true.
        if (!mixpanel.l()) {
            try {
                // JSONObject(Map) throws NullPointerException on a null key; that case is logged
                // and the properties are dropped.
                mixpanel.o(new JSONObject(propertiesMap));
            } catch (NullPointerException e) {
                MixpanelLog.warning("MixpanelAPI.API", "Can't have null keys in the properties of registerSuperPropertiesMap");
            }
        }
    }

    /**
     * The block first stores the anonymous id, then switches the events id to patientId. The two
     * e_3 calls at the end run even when l() is true or patientId is null.
     */
    public void identify(String patientId) {
        if (!mixpanel.l()) {
            if (patientId == null) {
                MixpanelLog.error("MixpanelAPI.API", "Can't identify with null distinct_id.");
            } else {
                synchronized (mixpanel.g) {
                    // This is read before the switch, so it holds the id that was in use before
                    // identify.
                    String anonymousId = mixpanel.g.getEventsDistinctId();
                    IdentityStore identity = mixpanel.g;
                    // Remember the anonymous id once, before switching to the patient id
                    synchronized (identity) {
                        if (!identity.identitiesLoaded) {
                            identity.readIdentities();
                        }
                        // Only the first anonymous id is stored; later identify calls keep it.
                        if (identity.anonymousId == null) {
                            identity.anonymousId = anonymousId;
                            identity.anonymousIdSet = true;
                            identity.writeIdentities();
                        }
                    }
                    synchronized (identity) {
                        if (!identity.identitiesLoaded) {
                            identity.readIdentities();
                        }
                        identity.eventsDistinctId = patientId;
                        identity.writeIdentities();
                    }
                    synchronized (identity) {
                        if (!identity.identitiesLoaded) {
                            identity.readIdentities();
                        }
                        identity.eventsUserIdPresent = true;
                        identity.writeIdentities();
                    }
                    String peopleId = mixpanel.g.getPeopleDistinctId();
                    // With no people id, this falls back to the events id, which is now patientId.
                    String decideId = peopleId == null ? mixpanel.g.getEventsDistinctId() : peopleId;
                    mixpanel.j_2.c(decideId);
                    // $identify is sent only when the id really changes, and it links the old
                    // anonymous id to the new one.
                    if (!patientId.equals(anonymousId)) {
                        try {
                            JSONObject properties = new JSONObject();
                            properties.put("$anon_distinct_id", anonymousId);
                            if (!mixpanel.l()) {
                                mixpanel.r("$identify", properties, false);
                            }
                        } catch (JSONException e) {
                            MixpanelLog.error("MixpanelAPI.API", "Could not track $identify event");
                        }
                    }
                }
            }
        }
        mixpanel.e_3.a(patientId);
        mixpanel.e_3.g(new JSONObject());
    }

    public void timeEvent(String event) {
        if (!mixpanel.l()) {
            // The start time is kept in memory and also persisted under the event name.
            long currentTimeMillis = System.currentTimeMillis();
            synchronized (mixpanel.l) {
                mixpanel.l.put(event, currentTimeMillis);
                IdentityStore identity = mixpanel.g;
                Long time = currentTimeMillis;
                try {
                    // get() can throw InterruptedException or ExecutionException; either is only
                    // printed, and the in-memory time stays recorded.
                    SharedPreferences.Editor editor = identity.timeEventsPreferences.get().edit();
                    editor.putLong(event, time);
                    editor.apply();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
