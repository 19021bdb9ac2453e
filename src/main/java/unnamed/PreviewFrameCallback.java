package unnamed;

import android.graphics.ImageFormat;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.util.Size;

import io.healthy.shared.camera.Camera1ApiController;

/**
 * Camera1's preview frames: each NV21 buffer goes to the frame callback as a YuvImage, with the
 * display orientation and the camera's current metadata. The buffer is handed back to the camera
 * when the next frame is asked for (startPreview).
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {
    public final Camera1ApiController controller;
    public final int width;
    public final int height;

    public PreviewFrameCallback(Camera1ApiController controller, int width, int height) {
        this.controller = controller;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        FrameListener<Object, ? super Integer, ? super Size, ? super io.healthy.shared.camera.models.FrameInfo, kotlin.Unit> listener = controller.onFrame;
        if (listener != null && data != null && controller.cameraState != null) {
            listener.onFrameAvailable(new YuvImage(data, ImageFormat.NV21, width, height, null), controller.camera1Id, new Size(width, height), controller.cameraState);
        }
    }
}
