// Stand-in for the display's preview surface (a device part; Robolectric's SurfaceView shadow has a holder with no
// surface that never reports one). A Robolectric shadow of android.view.SurfaceView (registered in
// src/test/resources/robolectric.properties) whose holder has a surface and, as a window does once it is laid out,
// tells each callback added to it that the surface was created and sized.
package io.healthy.stubs.camera;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class PreviewSurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    static class Holder extends FakeSurfaceHolder {
        private final Surface surface = new Surface(new SurfaceTexture(0));

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, 1080, 1920);
        }

        @Override
        public void addCallback(SurfaceHolder.Callback callback) {
            super.addCallback(callback);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getCallbacks().contains(callback)) {
                    callback.surfaceCreated(this);
                    callback.surfaceChanged(this, 0, getSurfaceFrame().width(), getSurfaceFrame().height());
                }
            });
        }
    }
}
