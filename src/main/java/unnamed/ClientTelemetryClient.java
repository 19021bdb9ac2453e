/*
 * Client that sends telemetry data as one API call. The shared CLIENT_TELEMETRY_API descriptor is
 * built once and handed to the superclass constructor with the context. sendTelemetryData wraps
 * the given data in a CacheFileStore remote call that requires the CLIENT_TELEMETRY feature, then
 * passes the built call to the inherited b together with 2.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.zaaa;

public final class ClientTelemetryClient extends com.google.android.gms.common.api.b<com.google.android.gms.common.api.a.d.c>
        implements TelemetryLogger {
    public static final com.google.android.gms.common.api.a<com.google.android.gms.common.api.a.d.c> CLIENT_TELEMETRY_API =
            new com.google.android.gms.common.api.a<>("ClientTelemetry.API", new TelemetryClientBuilder(),
                    new com.google.android.gms.common.api.a.g<>());

    public ClientTelemetryClient(Context context) {
        super(context, CLIENT_TELEMETRY_API, com.google.android.gms.common.api.a.d.F,
                com.google.android.gms.common.api.b.a.c);
    }

    public final ApiTask<Void> sendTelemetryData(zaaa telemetryData) {
        // A fresh builder is made per call, so concurrent sends share no builder state.
        ApiCall.Builder builder = new ApiCall.Builder<>(null);
        builder.features = new Feature[]{TelemetryFeatures.CLIENT_TELEMETRY};
        // The call is built with feature auto-resolution switched off, so it carries only the
        // CLIENT_TELEMETRY requirement as set above.
        builder.autoResolveMissingFeatures = false;
        builder.remoteCall = new CacheFileStore(telemetryData);
        return b(2, builder.build());
    }
}
