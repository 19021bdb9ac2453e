package unnamed;

import android.view.ViewTreeObserver;

/**
 * A ViewTreeObserver.OnPreDrawListener that, before each draw, stores the view's current rotation on the floating
 * action button and notifies it when the rotation has changed.
 */
public class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {

    public final com.google.android.material.floatingactionbutton.e floatingActionButton;

    public FabRotationListener(com.google.android.material.floatingactionbutton.e floatingActionButton) {
        this.floatingActionButton = floatingActionButton;
    }

    /**
     * The rotation is compared before it is written, so frames whose rotation is unchanged cost
     * only a read. Returning true never cancels the draw.
     */
    @Override
    public boolean onPreDraw() {
        com.google.android.material.floatingactionbutton.e extendedFab = floatingActionButton;
        float currentRotation = extendedFab.y.getRotation();
        if (extendedFab.r != currentRotation) {
            extendedFab.r = currentRotation;
            extendedFab.u();
        }
        return true;
    }
}
