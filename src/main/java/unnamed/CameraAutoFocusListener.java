/*
 * Runs after an autofocus pass on the Camera1ApiController's camera. It releases the auto-exposure
 * and auto-white-balance locks through new camera parameters, then schedules a CameraPreviewTask
 * on the controller's executor 2000 ms later.
 */
package unnamed;

import android.hardware.Camera;

import kotlin.jvm.internal.Intrinsics;

import io.healthy.shared.camera.Camera1ApiController;

import java.util.concurrent.TimeUnit;

public final class CameraAutoFocusListener implements Camera.AutoFocusCallback {
    public final Camera1ApiController controller;

    @Override // android.hardware.Camera.AutoFocusCallback
    public final void onAutoFocus(boolean success, Camera camera) {
        Camera1ApiController camera1ApiController = this.controller;
        Intrinsics.checkNotNullParameter(camera1ApiController, "this$0");
        Camera currentCamera = camera1ApiController.camera;
        // Throws if the controller's camera is null when the callback arrives, before any
        // parameters are read.
        Intrinsics.checkNotNull(currentCamera);
        Camera.Parameters parameters = currentCamera.getParameters();
        parameters.setAutoExposureLock(false);
        parameters.setAutoWhiteBalanceLock(false);
        Camera targetCamera = camera1ApiController.camera;
        if(targetCamera != null) {
            targetCamera.setParameters(parameters);
        }

        // The task is scheduled whatever the success flag says, because that flag is never read.
        camera1ApiController.executor.schedule(new CameraPreviewTask(camera1ApiController, 7), 2000L, TimeUnit.MILLISECONDS);
    }

    public CameraAutoFocusListener(Camera1ApiController camera1ApiController) {
        this.controller = camera1ApiController;
    }
}
