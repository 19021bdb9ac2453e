/*
 * Drives a Camera1ApiController through its preview sequence, with each kind doing one step and
 * often queueing the next. Kind 0 submits kind 1 to the executor. Kind 2 restarts the preview and
 * posts kind 5 or 6 to the handler. Kind 3 releases the camera and posts kind 4, and kind 5 may
 * schedule kind 7 for focusing. Kinds 1, 4, 5 and the default branch read the static
 * CameraController.sessionCount, so what they do depends on that shared value when they run, not
 * when they were queued.
 */
package unnamed;

import android.hardware.Camera;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.SurfaceView;

import io.healthy.shared.camera.Camera1ApiController;
import io.healthy.shared.camera.CameraController;
import io.healthy.shared.camera.models.GeneralException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

// Runs one step of the camera preview lifecycle; the step is chosen by kind.
public final class CameraPreviewTask implements Runnable {

    public final Camera1ApiController controller;
    public final int kind;

    /**
     * The switch has only a default branch, so every kind stores the controller the same way.
     */
    public CameraPreviewTask(Camera1ApiController controller, int kind) {
        this.kind = kind;
        switch (kind) {
            default:
                this.controller = controller;
                return;
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera1ApiController controller = this.controller;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Log.d("CAM1", "Preview frame requested");
                // Adding the buffer runs as a separate kind-1 task on the executor, not inline in
                // this step.
                controller.executor.submit(new CameraPreviewTask(controller, 1));
                return;
            case 1:
                Camera1ApiController controller2 = this.controller;
                Intrinsics.checkNotNullParameter(controller2, "this$0");
                // The buffer is handed back only while sessionCount is 5; for any other value the
                // request is dropped without a log.
                if (CameraController.sessionCount == 5) {
                    Log.d("CAM1", "Adding preview buffer");
                    Camera camera = controller2.camera;
                    if (camera != null) {
                        camera.addCallbackBuffer(controller2.previewBuffer);
                    }
                }
                return;
            case 2:
                Camera1ApiController controller3 = this.controller;
                Intrinsics.checkNotNullParameter(controller3, "this$0");
                Log.d("CAM1", "Starting preview");
                // Stopping first lets the preview restart on a camera that may already be
                // previewing. Any exception from stopping is swallowed so it cannot abort the
                // restart below.
                try {
                    Camera camera2 = controller3.camera;
                    if (camera2 != null) {
                        camera2.stopPreview();
                    }
                } catch (Exception unused) {
                }
                try {
                    Camera camera3 = controller3.camera;
                    if (camera3 != null) {
                        camera3.setPreviewDisplay(controller3.surfaceHolder);
                    }
                    Camera camera4 = controller3.camera;
                    if (camera4 != null) {
                        camera4.startPreview();
                    }
                    // Success posts kind 5 to the handler, and failure posts kind 6, so the state
                    // change or error report runs through the handler rather than the current
                    // thread.
                    controller3.handler.post(new CameraPreviewTask(controller3, 5));
                    return;
                } catch (IOException e) {
                    Log.e("CAM1", "Error starting preview", e);
                    controller3.handler.post(new CameraPreviewTask(controller3, 6));
                    return;
                }
            case 3:
                Camera1ApiController controller4 = this.controller;
                Intrinsics.checkNotNullParameter(controller4, "this$0");
                Log.d("CAM1", "Stopping preview");
                Camera camera5 = controller4.camera;
                // Autofocus is cancelled, the preview stopped and the buffered callback cleared
                // before release is called.
                if (camera5 != null) {
                    camera5.cancelAutoFocus();
                }
                Camera camera6 = controller4.camera;
                if (camera6 != null) {
                    camera6.stopPreview();
                }
                Camera camera7 = controller4.camera;
                if (camera7 != null) {
                    camera7.setPreviewCallbackWithBuffer(null);
                }
                SurfaceView surfaceView = controller4.surfaceView;
                // surfaceView must be set before kind 3 runs; otherwise an exception is thrown at
                // this point, before the camera is released.
                if (surfaceView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("surfaceView");
                    throw null;
                }
                surfaceView.getHolder().removeCallback(controller4.surfaceCallback);
                Camera camera8 = controller4.camera;
                if (camera8 != null) {
                    camera8.release();
                }
                // Clearing the field makes later tasks see null and skip their camera calls.
                controller4.camera = null;
                controller4.handler.post(new CameraPreviewTask(controller4, 4));
                return;
            case 4:
                Camera1ApiController controller5 = this.controller;
                Intrinsics.checkNotNullParameter(controller5, "this$0");
                Log.d("CAM1", "Finished stopping camera");
                // sessionCount 1 reopens the camera, 3 moves the controller to state 4, and any
                // other value moves it to state 0.
                int sessionCount = CameraController.sessionCount;
                if (sessionCount == 1) {
                    controller5.openCamera();
                    return;
                } else if (sessionCount == 3) {
                    controller5.setState(4);
                    return;
                } else {
                    controller5.setState(0);
                    return;
                }
            case 5:
                Camera1ApiController controller6 = this.controller;
                Intrinsics.checkNotNullParameter(controller6, "this$0");
                // A started preview moves to state 5 only when sessionCount is 4. With
                // continuousFocus set, kind 7 is then scheduled 2000 ms later to run an autofocus
                // pass.
                if (CameraController.sessionCount == 4) {
                    controller6.setState(5);
                    if (controller6.continuousFocus) {
                        Log.d("CAM1", "Starting manual auto focus");
                        controller6.executor.schedule(new CameraPreviewTask(controller6, 7), 2000L, TimeUnit.MILLISECONDS);
                        return;
                    }
                    return;
                }
                return;
            case 6:
                CameraController controller7 = this.controller;
                Intrinsics.checkNotNullParameter(controller7, "this$0");
                ClickCallback clickCallback = controller7.onError;
                // With no onError callback registered, the preview failure is only logged, in kind
                // 2.
                if (clickCallback != null) {
                    clickCallback.onCameraError(new GeneralException("Error starting preview"));
                    return;
                }
                return;
            // Kind 7 and any other unlisted kind land here. They start autofocus only while
            // sessionCount is 5, reporting to a CameraAutoFocusListener for this controller.
            default:
                Camera1ApiController controller8 = this.controller;
                Intrinsics.checkNotNullParameter(controller8, "this$0");
                if (CameraController.sessionCount == 5) {
                    Camera camera9 = controller8.camera;
                    if (camera9 != null) {
                        camera9.autoFocus(new CameraAutoFocusListener(controller8));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
