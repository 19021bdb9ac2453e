/*
 * Runs an action once, just before the view's next draw, then unregisters itself. install
 * registers it both as a pre-draw listener and as an attach-state listener. The second role keeps
 * the saved observer current when the view is reattached. It also removes both registrations,
 * without running the action, if the view leaves its window first.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.Objects;

public final class DrawOnceListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    public final Runnable action;
    public ViewTreeObserver observer;
    public final View view;

    public DrawOnceListener(View view, Runnable action) {
        this.view = view;
        this.observer = view.getViewTreeObserver();
        this.action = action;
    }

    /**
     * Only install registers the listener; an instance built with the constructor alone never
     * fires.
     */
    public static DrawOnceListener install(View view, Runnable action) {
        Objects.requireNonNull(view, "view == null");
        DrawOnceListener drawOnceListener = new DrawOnceListener(view, action);
        view.getViewTreeObserver().addOnPreDrawListener(drawOnceListener);
        view.addOnAttachStateChangeListener(drawOnceListener);
        return drawOnceListener;
    }

    public void detach() {
        // A saved ViewTreeObserver can stop being alive, so removal falls back to the view's
        // current observer.
        if (this.observer.isAlive()) {
            this.observer.removeOnPreDrawListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        detach();
        this.action.run();
        // Returning true lets the current draw go ahead after the action has run.
        return true;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View attachedView) {
        this.observer = attachedView.getViewTreeObserver();
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View detachedView) {
        detach();
    }
}
