/*
 * Holds one of two deferred calls as a Runnable; each constructor fixes variant, and run switches
 * on it to cast subject and argument back to the types that constructor took. Variant 1 walks a
 * copy-on-write set of listener holders, so holders added or removed during the walk do not
 * disturb it. Variant 0 makes a single call on a listener with the dispatcher's a and b values and
 * the index.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.healthy.shared.views.RangedResultView;

import java.util.concurrent.CopyOnWriteArraySet;

// Variant 0 notifies a DRM listener, 1 dispatches an event to registered listeners.
public final class DispatchRunnable3 implements Runnable {

    @Override
    public final void run() {
        switch (variant) {
            case 1: {
                CopyOnWriteArraySet<com.google.android.exoplayer2.util.d.c> listeners =
                        (CopyOnWriteArraySet<com.google.android.exoplayer2.util.d.c>) subject;
                int i = index;
                com.google.android.exoplayer2.util.d.a event = (com.google.android.exoplayer2.util.d.a) argument;
                for (com.google.android.exoplayer2.util.d.c listenerHolder : listeners) {
                    // Holders whose d flag is set are skipped entirely: no index is recorded, c
                    // stays as it was and the event is not delivered.
                    if (!listenerHolder.d) {
                        // An index of -1 means nothing is recorded in the holder's b; any other
                        // value is appended as true to its a_4, after the negation of b's own b
                        // flag is passed to util.a.d.
                        if (i != -1) {
                            com.google.android.exoplayer2.util.b.b_2 flagSet = listenerHolder.b;
                            com.google.android.exoplayer2.util.a.d(!flagSet.b);
                            flagSet.a_4.append(i, true);
                        }
                        // c is set before the event runs against the holder's a, so it is already
                        // true while the event is being handled.
                        listenerHolder.c = true;
                        event.b(listenerHolder.a);
                    }
                }
                return;
            }

            case 0: {
                com.google.android.exoplayer2.drm.b.a dispatcher = (com.google.android.exoplayer2.drm.b.a) subject;
                com.google.android.exoplayer2.drm.b listener = (com.google.android.exoplayer2.drm.b) argument;
                listener.W(dispatcher.a, dispatcher.b, index);
                return;
            }
        }
    }

    /**
     * Builds variant 1; the set is stored raw and cast back to listener holders only when run
     * executes.
     */
    public DispatchRunnable3(CopyOnWriteArraySet listeners, int n2, com.google.android.exoplayer2.util.d.a event) {
        variant = 1;
        subject = listeners;
        index = n2;
        this.argument = event;
    }

    public DispatchRunnable3(com.google.android.exoplayer2.drm.b.a dispatcher, com.google.android.exoplayer2.drm.b listener, int n) {
        variant = 0;
        subject = dispatcher;
        argument = listener;
        index = n;
    }

    public final int variant;
    public final int index;
    /**
     * subject is the listener set for variant 1 and the dispatcher for variant 0; argument is the
     * event or the listener respectively. Both are cast in run, so a wrong type fails there with
     * ClassCastException, not at construction.
     */
    public final Object subject;
    public final Object argument;

}
