/*
 * Passes each broadcast received to the m63 given at construction, calling its a method with the
 * same context and intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ForwardingReceiver extends BroadcastReceiver {
    public final m63 listener;

    public ForwardingReceiver(m63 listener) {
        this.listener = listener;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.listener.a(context, intent);
    }
}
