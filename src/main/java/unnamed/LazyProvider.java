/*
 * One class implements two providers, chosen by the constructor called: kind 0 keeps an app and a
 * Context, kind 1 keeps a kw and a dw. get builds a new object on each call from the two stored
 * objects.
 */
package unnamed;

import android.content.Context;

public final class LazyProvider implements vx1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyProvider(com.google.firebase.a app, Context context) {
        this.kind = 0;
        this.first = app;
        this.second = context;
    }

    public LazyProvider(kw config, dw registry) {
        this.kind = 1;
        this.first = config;
        this.second = registry;
    }

    @Override
    public final Object get() {
        // kind is fixed by the constructor, so each branch's casts match what was stored.
        int i = this.kind;
        if (i == 0) {
            com.google.firebase.a app = (com.google.firebase.a) this.first;
            Context context = (Context) this.second;
            return new e20(context, app.c(), app.d.a(cy1.class));
        } else {
            kw config = (kw) this.first;
            dw registry = (dw) this.second;
            // The result comes from the registry's e, given an m82 built from both stored objects.
            return registry.e.a(new m82(registry, config));
        }
    }
}
