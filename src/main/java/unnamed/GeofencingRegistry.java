/*
 * Tracks three kinds of location callbacks, keyed by j91, in separate maps, and reaches the
 * platform through the xn3 client. removeAllListeners walks each map under its own lock and sends
 * a zzbc or zzl request built with code 2 for every non-null value, then empties the map. disable
 * acts only while initialized is set, and clears the flag afterwards.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.location.zzbc;
import com.google.android.gms.internal.location.zzl;

import java.util.HashMap;
import java.util.Map;

public final class GeofencingRegistry {
    public final Map<j91<Object>, yg3> callbacks = new HashMap<>();
    public final xn3 client;
    public boolean initialized = false;
    public final Map<j91, vg3> listenerHolders = new HashMap<>();
    public final Map<j91<Object>, ug3> listeners = new HashMap<>();

    public GeofencingRegistry(Context context, xn3 client) {
        this.client = client;
    }

    public final void disable() {
        if (initialized) {
            client.a.o();
            client.a().J(false);
            initialized = false;
        }
    }

    public final void removeAllListeners() {
        // Each map is locked separately, so other code that touches these maps must synchronize on
        // the same map object.
        synchronized (callbacks) {
            for (yg3 callback : callbacks.values()) {
                if (callback != null) {
                    // Null values are skipped, but their keys are still removed by the clear
                    // below.
                    client.a().o(new zzbc(2, null, callback, null, null, null));
                }
            }
            callbacks.clear();
        }
        synchronized (listeners) {
            for (ug3 listener : listeners.values()) {
                if (listener != null) {
                    client.a().o(new zzbc(2, null, null, null, listener, null));
                }
            }
            listeners.clear();
        }
        synchronized (listenerHolders) {
            for (vg3 holder : listenerHolders.values()) {
                if (holder != null) {
                    client.a().H(new zzl(2, null, holder, null));
                }
            }
            listenerHolders.clear();
        }
    }
}
