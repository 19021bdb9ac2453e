/*
 * Abstract camera controller base that keeps the session configuration given at construction and
 * the error and frame listeners that callers register, all in public fields that subclasses and
 * other code can read. It also turns the activity's current display rotation and a sensor
 * orientation into a value taken from one of two lookup tables. The static fields belong to the
 * class, so every controller instance shares them.
 */
package io.healthy.shared.camera;

import android.app.Activity;
import android.util.Size;
import android.view.Display;
import android.view.WindowManager;

import io.healthy.shared.camera.models.FrameInfo;

import unnamed.CameraSessionConfig;
import unnamed.ClickCallback;
import unnamed.FrameListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import unnamed.RotationTables;

public abstract class CameraController implements unnamed.CameraController {
    public static final Companion Companion;
    public static Object sharedState = null;
    public static volatile int sessionCount = 0;
    public static boolean isInitialized = false;
    public final CameraSessionConfig config;
    public volatile boolean isClosed;
    public Function2<? super String, ? super Integer, Unit> onProgress;
    public ClickCallback<? super Exception, Unit> onError;
    public FrameListener<Object, ? super Integer, ? super Size, ? super FrameInfo, Unit> onFrame;

    public static final class Companion {
        public Companion(Object marker) {
        }
    }

    public CameraController(CameraSessionConfig cameraSession) {
        this.config = cameraSession;
    }

    @Override
    public CameraSessionConfig getCameraSession() {
        return this.config;
    }

    @Override
    public void setErrorListener(ClickCallback<? super Exception, Unit> errorListener) {
        this.onError = errorListener;
    }

    @Override
    public void setFrameCallback(FrameListener<Object, ? super Integer, ? super Size, ? super FrameInfo, Unit> frameCallback) {
        this.onFrame = frameCallback;
    }

    static {
        Companion companion = new Companion(null);
        Companion = companion;
    }

    // Maps the current display rotation through the table that matches the sensor orientation.
    public final int computeDisplayOrientation(Activity activity, int sensorOrientation) {
        WindowManager windowManager = activity.getWindowManager();
        // Rotation stays 0 when the window manager or its default display is null, so the table
        // entry at index 0 is used in that case.
        int rotation = 0;
        if (windowManager != null) {
            Display defaultDisplay = windowManager.getDefaultDisplay();
            if (defaultDisplay != null) {
                rotation = defaultDisplay.getRotation();
            }
        }
        // Sensor orientation 270 uses reverseRotations, while 90 and every other value use
        // forwardRotations. For example, sensor 270 with rotation 1 returns
        // reverseRotations.get(1), and sensor 0 with rotation 1 returns forwardRotations.get(1).
        return sensorOrientation == 90 ? RotationTables.forwardRotations.get(rotation) : sensorOrientation == 270 ? RotationTables.reverseRotations.get(rotation) : RotationTables.forwardRotations.get(rotation);
    }
}
