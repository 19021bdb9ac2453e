/*
 * Keeps one process-wide component, built lazily by initialize, and hands out holders through get,
 * which throws IllegalStateException until initialize has run. Each holder keeps two qu stores, a
 * config and a scheduler. Building a holder also submits a DispatchRunnable2 to the dispatcher
 * right away.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;

public class ComponentHolder implements fs2 {

    /**
     * Volatile so that the double-checked locking in initialize makes the fully built z10 visible
     * to other threads.
     */
    public static volatile hs2 component;

    public final qu cacheStore;
    public final qu fileStore;
    public final ua2 config;
    public final yx2 scheduler;

    public ComponentHolder(qu cacheStore, qu fileStore, ua2 config, yx2 scheduler, h43 dispatcher) {
        this.cacheStore = cacheStore;
        this.fileStore = fileStore;
        this.config = config;
        this.scheduler = scheduler;
        // Runs as a side effect of construction, so every new holder submits one runnable through
        // the dispatcher's a field.
        dispatcher.a.execute(new DispatchRunnable2(dispatcher));
    }

    public static ComponentHolder get() {
        hs2 current = component;
        if (current != null) {
            // get builds nothing itself; it returns what the component's k yields.
            return ((z10) current).k.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        // The outer check skips locking once set up, and the inner check stops two racing threads
        // from building two components. Later calls do nothing, and the context they pass is
        // ignored.
        if (component == null) {
            synchronized (ComponentHolder.class) {
                if (component == null) {
                    // A null context throws NullPointerException only while a component still has
                    // to be built.
                    Objects.requireNonNull(context);
                    component = new z10(context, null);
                }
            }
        }
    }


}
