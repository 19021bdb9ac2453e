/*
 * A Binder holding a weakly referenced set of DataChangeListener callbacks along with a Handler.
 * All access to the set synchronizes on the set, and snapshot copies it so that callbacks can run
 * without holding the lock.
 */
package unnamed;

import android.os.Binder;
import android.os.Handler;

import io.healthy.core.exam.ExamStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ListenerBinder extends Binder {
    public final Handler handler;
    public final Set<DataChangeListener> listeners;
    public interface DataChangeListener {
        void onResult(String key, ExamStatus value);
        void onCancelled();
    }

    public ListenerBinder() {
        // The no-argument Handler binds to the constructing thread's Looper, so the object must be
        // built on a thread that has one.
        handler = new Handler();
        // The WeakHashMap backing lets a listener drop out once nothing else references it.
        listeners = Collections.newSetFromMap(new WeakHashMap<>());
    }

    /** The listeners at this moment, to be called outside the lock. */
    public List<DataChangeListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public void removeListener(ListenerBinder.DataChangeListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }
}
