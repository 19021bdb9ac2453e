/*
 * Sends app analytics through Mixpanel. Every method casts delegate to MixpanelTracker to reach
 * its MixpanelAPI, so any other AnalyticsSender fails with a ClassCastException. logEvent pairs
 * positional values with the event's property names and tracks the event. trackOrder and
 * trackPartner register super properties that are attached to later events.
 */
package unnamed;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.healthy.dip.utils.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker {

    public final AnalyticsSender delegate;
    public final UserSession emptyHelper;

    public AnalyticsTracker(AnalyticsSender delegate) {
        this.delegate = delegate;
        this.emptyHelper = new UserSession() {
        };
    }

    /**
     * Keeps only non-empty strings and positive Longs. Anything else, such as a rent time of 0 or
     * an Integer, unregisters that super property instead, unless the user has opted out.
     */
    public final void putOrRemoveProperty(final String key, final Object value, final Map<String, Object> properties) {
        if ((value instanceof String && StringUtils.isNotEmpty((String) value)) ||
                (value instanceof Long && ((Long)value) > 0)) {
            properties.put(key, value);
        } else {
            final MixpanelAPI mixpanel = ((MixpanelTracker)delegate).mixpanel;
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.unregisterSuperProperty(key);
            }
        }
    }

    /**
     * Values are matched by position to event.eventProperties. For example, names {"Type","Label"}
     * with values ("a","b") give Type=a and Label=b.
     */
    public final void logEvent(boolean flush, AnalyticsEvent event, Object... props) {
        if (props != null) {
            final Map<String, Object> mapProps = new HashMap<>();
            final String[] eventLabels = event.eventProperties;
            // A null name list or a count mismatch, such as two names for one value, throws
            // instead of sending a partial event.
            if (eventLabels == null || eventLabels.length != props.length) {
                throw new IllegalStateException(String.format(
                        "Error logging analytics event: %s, with properties: %s",
                        event, Arrays.toString(props)));
            }
            for (int i = 0; i < props.length; i++) {
                mapProps.put(eventLabels[i], props[i]);
            }
            final MixpanelTracker tracker = (MixpanelTracker)delegate;
            final JSONObject properties = new JSONObject();
            try {
                for (String key : mapProps.keySet()) {
                    properties.put(key, mapProps.get(key));
                }
            } catch (JSONException e) {
                Logger.error("Error creating mixpanel property json", null, null);
            }
            final MixpanelAPI mixpanel = tracker.mixpanel;
            if (!mixpanel.hasOptedOutTracking()) {
                mixpanel.track(event.eventName, properties);
            }
        } else {
            ((MixpanelTracker)delegate).mixpanel.track(event.eventName);
        }
        // Flushing sends queued events at once rather than waiting for Mixpanel's own batching.
        if (flush) {
            ((MixpanelTracker)delegate).mixpanel.flush();
        }
    }

    public void trackOrder(final String orderId,
                           final String proposalId,
                           final long beginRentTime) {
        // Each of the three order fields is either set in the map or removed from the registered
        // super properties.
        final Map<String, Object> props = new HashMap<>();
        putOrRemoveProperty("Order ID", orderId, props);
        putOrRemoveProperty("Partner Order ID", proposalId, props);
        putOrRemoveProperty("Order Expiration", beginRentTime, props);

        ((MixpanelTracker)delegate).registerSuperProperties(props);
    }

    public void trackPartner(final String partner) {
        // An empty partner name registers nothing and leaves any earlier value in place.
        if (StringUtils.isNotEmpty(partner)) {
            final Map<String, Object> props = new HashMap<>();
            props.put("Partner", partner);
            ((MixpanelTracker)delegate).registerSuperProperties(props);
        }
    }
}
