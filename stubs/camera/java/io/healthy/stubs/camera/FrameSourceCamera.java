// Stand-in for the phone camera's sensor (a device; Robolectric's camera shadow delivers no preview frames by itself).
// A Robolectric shadow of android.hardware.Camera (registered in src/test/resources/robolectric.properties) that keeps
// all of ShadowCamera and adds one thing: each buffer the app hands to the camera (addCallbackBuffer) is filled with a
// frame made from an image file, scaled to the preview size and converted to NV21, and given to the app's preview
// callback on the main thread, as a previewing camera would do.
package io.healthy.stubs.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

@Implements(Camera.class)
public class FrameSourceCamera extends ShadowCamera {
    /** The image the frames are made from (strip.png: a test stick on a table; blank.png: nothing in view). */
    public static File image = new File("stubs/camera/strip.png");

    @Implementation
    @Override
    protected void addCallbackBuffer(byte[] buffer) {
        super.addCallbackBuffer(buffer);
        Camera.Size size = getParameters().getPreviewSize();
        byte[] frame = nv21(image, size.width, size.height);
        System.arraycopy(frame, 0, buffer, 0, Math.min(frame.length, buffer.length));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isPreviewing() && !isReleased()) {
                invokePreviewCallback(buffer);
            }
        });
    }

    /** The image scaled to width x height, as NV21: the luma plane, then interleaved V,U of each 2x2 block. */
    static byte[] nv21(File file, int width, int height) {
        BufferedImage scaled = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        try {
            Graphics2D graphics = scaled.createGraphics();
            graphics.drawImage(ImageIO.read(file), 0, 0, width, height, null);
            graphics.dispose();
        } catch (IOException e) {
            throw new IllegalStateException("No frame image " + file, e);
        }
        byte[] out = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = scaled.getRGB(x, y);
                int r = (rgb >> 16) & 0xff, g = (rgb >> 8) & 0xff, b = rgb & 0xff;
                out[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((x & 1) == 0 && (y & 1) == 0) {
                    int uv = width * height + (y / 2) * width + x;
                    out[uv] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                    out[uv + 1] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                }
            }
        }
        return out;
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
