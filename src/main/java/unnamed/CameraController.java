/*
 * Declares control of a camera whose preview is bound to an AutoFitSurfaceView within a
 * FragmentActivity: registering feature listeners, frame and error callbacks, checking support for
 * request types, reading the camera id and session settings, and starting or stopping the preview.
 */
package unnamed;

import android.util.Size;

import androidx.fragment.app.FragmentActivity;

import io.healthy.shared.camera.AutoFitSurfaceView;
import io.healthy.shared.camera.models.FrameInfo;

import kotlin.Unit;

/**
 * Controls a camera whose output is shown on an {@link AutoFitSurfaceView}.
 */
public interface CameraController {

    CameraSessionConfig getCameraSession();

    void addListeners(CameraFeature... listeners);

    boolean isSupported(CameraRequestType request);

    int getCameraId();

    void bindSurface(AutoFitSurfaceView view, FragmentActivity activity);

    void setFrameCallback(FrameListener<Object, ? super Integer, ? super Size, ? super FrameInfo, Unit> callback);

    void setErrorListener(ClickCallback<? super Exception, Unit> callback);

    void startPreview();

    void stopPreview();
}
