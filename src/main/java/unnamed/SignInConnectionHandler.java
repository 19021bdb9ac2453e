/*
 * Handles connection events for a sign-in client: on connection it starts sign-in with itself as
 * the callback, on suspension it disconnects, and on failure it passes the result to the stored
 * callbacks. The constructor only records context, handler, settings, scopes and builder; client
 * and callbacks start null and must be assigned before the matching event arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public final class SignInConnectionHandler extends BaseSignInCallbacks implements com.google.android.gms.common.api.c.a,
        com.google.android.gms.common.api.c.b {

    public SignInConnectionHandler(Context context, Handler handler, com.google.android.gms.common.internal.c cVar) {
        super();
        
        // defaultBuilder is static and read here, so reassigning it affects only handlers
        // constructed afterwards.
        com.google.android.gms.common.api.a.a_2<? extends SignInApiClient, SignInSettings> bVar = defaultBuilder;
        this.context = context;
        this.handler = handler;
        this.clientSettings = cVar;
        // Scopes are copied from the settings' b field once, at construction.
        this.scopes = cVar.b;
        this.clientBuilder = bVar;
    }
    
    @Override
    public final void onConnected(Bundle bundle) {
        this.client.signIn(this);
    }
    
    /**
     * callbacks must be an instance of c.c_2, or this throws ClassCastException.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
		 ((com.google.android.gms.common.api.internal.c.c_2) this.callbacks).b(connectionResult);
    }
    
    @Override
    public final void onConnectionSuspended(int i) {
        this.client.disconnect();
    }
	
	public final Context context;
	public final Handler handler;
	
	public SignInApiClient client;
	public final com.google.android.gms.common.api.a.a_2<? extends SignInApiClient, SignInSettings> clientBuilder;
	public Set<Scope> scopes;
	public ConnectionResultCallbacks callbacks;
	public com.google.android.gms.common.internal.c clientSettings;
	public static com.google.android.gms.common.api.a.a_2<? extends SignInApiClient, SignInSettings> defaultBuilder = SignInConstants.CLIENT_BUILDER;


}
