/*
 * A loader whose background work returns null after a timed semaphore acquire. onStartLoading
 * drains leftover permits and then forces a load.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class GacSignInLoader extends bc {
    public final Semaphore semaphore;
    public final Set<com.google.android.gms.common.api.c> clients;

    public GacSignInLoader(Context context, Set<com.google.android.gms.common.api.c> clients) {
        super(context);
        semaphore = new Semaphore(0);
        this.clients = clients;
    }

    @Override
    public final Object loadInBackground() {
        Iterator<com.google.android.gms.common.api.c> iterator = clients.iterator();
        // Any client in the set causes an UnsupportedOperationException, so only an empty set
        // reaches the acquire below.
        if (iterator.hasNext()) {
            Objects.requireNonNull(iterator.next());
            throw new UnsupportedOperationException();
        }
        try {
            semaphore.tryAcquire(0, 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Setting the interrupt flag again lets callers further up the thread see the
            // interruption that this catch absorbed.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    public final void onStartLoading() {
        semaphore.drainPermits();
        forceLoad();
    }
}
