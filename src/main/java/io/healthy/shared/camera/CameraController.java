package io.healthy.shared.camera;

import android.app.Activity;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.WindowManager;

import io.healthy.shared.camera.models.FrameInfo;

import unnamed.CameraConfig2;
import unnamed.CameraControl;
import unnamed.RotationTables;
import unnamed.SharedCameraState;
import unnamed.an0;
import unnamed.ax2;
import unnamed.km0;
import unnamed.u30;
import unnamed.ym0;

/**
 * Each setter replaces the previous listener; only one of each kind is held, and each stays null
 * until set.
 */
public abstract class CameraController implements CameraControl {
    public static final Companion Companion;
    public static SharedCameraState sharedState = null;
    /**
     * volatile gives visibility across threads only; a read-modify-write such as ++ is still not
     * atomic.
     */
    public static volatile int sessionCount = 0;
    public static boolean isInitialized = false;
    public final CameraConfig2 config;
    /**
     * volatile so a close set on one thread is seen by threads reading the flag without locking.
     */
    public volatile boolean isClosed;
    public ym0<? super String, ? super Integer, ax2> onProgress;
    public km0<? super Exception, ax2> onError;
    public an0<Object, ? super Integer, ? super Size, ? super FrameInfo, ax2> onFrame;

    public static final class Companion {
        public Companion(u30 marker) {
        }
    }

    public CameraController(CameraConfig2 cameraSession) {
        this.config = cameraSession;
    }

    @Override
    public CameraConfig2 getCameraSession() {
        return this.config;
    }

    @Override
    public void setErrorListener(km0<? super Exception, ax2> function1) {
        this.onError = function1;
    }

    @Override
    public void setFrameCallback(an0<Object, ? super Integer, ? super Size, ? super FrameInfo, ax2> frameCallback) {
        this.onFrame = frameCallback;
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
    }

    // Maps the current display rotation through the table that matches the sensor orientation.
    public final int computeDisplayOrientation(Activity activity, int sensorOrientation) {
        WindowManager windowManager = activity.getWindowManager();
        // Stays 0 when the window manager or its default display is null. Display.getRotation
        // returns one of the Surface.ROTATION_* values, 0 to 3.
        int rotation = 0;
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                rotation = defaultDisplay.getRotation();
            }
        }
        SparseIntArray forwardTable = RotationTables.forwardRotations;
        // Only 270 selects the reverse table; 90 and every other orientation use the forward
        // table. SparseIntArray.get returns 0 for a missing key.
        return sensorOrientation == 90 ? RotationTables.forwardRotations.get(rotation) : sensorOrientation == 270 ? RotationTables.reverseRotations.get(rotation) : RotationTables.forwardRotations.get(rotation);
    }
}
