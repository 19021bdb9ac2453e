/*
 * Static camera2 helpers that read CameraCharacteristics to answer capability questions, pick a
 * camera id, open capture sessions and apply settings to a request builder. The supports* queries
 * each test whether one metadata array or size list holds a wanted value. enableManualWhiteBalance
 * and applyTonemapCurve run the matching query first and leave the builder untouched when it
 * fails. createCaptureSessionCompat picks between the pre-28 list-of-surfaces API and the
 * SessionConfiguration API, and reports the outcome through one callback. No state is kept between
 * calls.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.camera2.params.TonemapCurve;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CameraUtilsKt {
    /**
     * displayRotation is expected to be 0 to 3. Rotations 0 and 2 count as swapped when the sensor
     * sits at 90 or 270 degrees, and rotations 1 and 3 when it sits at 0 or 180. For example,
     * rotation 0 with a sensor at 90 gives true. A missing SENSOR_ORIENTATION gives false.
     */
    public static final boolean areDimensionsSwapped(CameraCharacteristics characteristics, int displayRotation) {
        if (displayRotation != 0 && displayRotation != 2) {
            if (displayRotation != 1 && displayRotation != 3) {
                // Any rotation outside 0 to 3 is treated as not swapped.
                Log.e("CAM2", "invalid display rotation");
                return false;
            }
            Integer num = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            return num != null && num.intValue() == 0 || characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) != null && characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue() == 180;
        }
        Integer num2 = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return num2 != null && num2.intValue() == 90 || characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) != null && characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION).intValue() == 270;
    }

    public static final boolean isNonLegacyHardware(CameraManager cameraManager, String cameraId) {
        boolean isLegacy;
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            Integer hardwareLevel = cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            // A missing hardware level counts as non-legacy, so the method returns true for it.
            // Only an explicit LEGACY level gives false.
            isLegacy = hardwareLevel != null && hardwareLevel.intValue() == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
            return !isLegacy;
        } catch (CameraAccessException e) {
            e.printStackTrace();
            // If the characteristics can't be read, the camera is reported as legacy.
            return false;
        }
    }

    /**
     * callback receives the configured session, or null when configuration fails. Every Throwable,
     * including CameraAccessException, is rethrown unchecked through sneakyThrow, so callers see
     * it without a throws clause.
     */
    public static final void createCaptureSessionCompat(CameraDevice cameraDevice, ArrayList<Surface> outputs, Handler handler, List<String> physicalCameraIds, final kotlin.jvm.functions.Function1<? super CameraCaptureSession, kotlin.Unit> callback) {
        try {
            // Below API 28 the session is built from the bare surface list, and callbacks run on
            // handler.
            if (Build.VERSION.SDK_INT < 28) {
                cameraDevice.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        callback.invoke(null);
                    }

                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        callback.invoke(session);
                    }
                }, handler);
                return;
            }
            ArrayList outputConfigurations = new ArrayList(outputs.size());
            Iterator it = outputs.iterator();
            while (it.hasNext()) {
                OutputConfiguration outputConfiguration = new OutputConfiguration((Surface) it.next());
                // Only the first physical id is used, and it is applied to every output. An empty
                // list leaves the outputs bound to the logical camera.
                if (!physicalCameraIds.isEmpty()) {
                    outputConfiguration.setPhysicalCameraId(physicalCameraIds.get(0));
                }
                outputConfigurations.add(outputConfiguration);
            }
            cameraDevice.createCaptureSession(new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputConfigurations, new MainThreadExecutor(handler, 2), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    callback.invoke(null);
                }

                @Override
                public void onConfigured(CameraCaptureSession session) {
                    callback.invoke(session);
                }
            }));
        } catch (Throwable throwable) {
            // sneakyThrow throws before returning. The throw keyword only satisfies the compiler's
            // flow check.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the first id whose lens facing equals lensFacing. Falls back to "0" when nothing matches or
     * the camera list can't be read.
     */
    public static final String findCameraIdByFacing(CameraManager cameraManager, int lensFacing) {
        try {
            for (String cameraId : cameraManager.getCameraIdList()) {
                CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
                Integer facing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                // Ids are checked in getCameraIdList order, so the first match wins. An id whose
                // facing is null is skipped.
                if (facing != null && facing.intValue() == lensFacing) {
                    Log.i("CAM2", "Camara frontal id " + cameraId);
                    return cameraId;
                }
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return "0";
    }

    public static final int getSensorOrientationDegrees(CameraCharacteristics cameraCharacteristics) {
        Integer sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        if (sensorOrientation == null) {
            return 0;
        }
        int degrees = sensorOrientation.intValue();
        Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        int facingSign = lensFacing != null && lensFacing.intValue() == CameraMetadata.LENS_FACING_FRONT ? -1 : 1;
        // The sensor orientation is reduced into 0 to 359. For example, 270 gives (270 + 360) %
        // 360 = 270. A missing orientation returns 0.
        return ((degrees + 0) + 360) % 360;
    }

    public static final boolean isBackwardCompatible(CameraCharacteristics cameraCharacteristics) {
        int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        return IntArrayUtils.Companion.contains(capabilities, CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE);
    }

    public static final boolean supportsAutoExposure(CameraCharacteristics cameraCharacteristics) {
        int[] aeModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
        return IntArrayUtils.Companion.contains(aeModes, CameraMetadata.CONTROL_AE_MODE_ON);
    }

    public static final boolean hasFlash(CameraCharacteristics cameraCharacteristics) {
        Boolean bool = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        return bool != null ? bool.booleanValue() : false;
    }

    /**
     * Always false below API 29, and also false when the capability array is absent.
     */
    public static final boolean isLogicalMultiCamera(CameraCharacteristics cameraCharacteristics) {
        boolean isLogical;
        if (Build.VERSION.SDK_INT >= 29) {
            int[] capabilities = cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
            if (capabilities != null) {
                isLogical = kotlin.collections.ArraysKt.contains(capabilities, CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_LOGICAL_MULTI_CAMERA);
                return isLogical;
            }
            return false;
        }
        isLogical = false;
        return isLogical;
    }

    public static final boolean supportsNoiseReductionOff(CameraCharacteristics cameraCharacteristics) {
        int[] noiseReductionModes = cameraCharacteristics.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES);
        return IntArrayUtils.Companion.contains(noiseReductionModes, CameraMetadata.NOISE_REDUCTION_MODE_OFF);
    }

    public static final boolean supportsTonemapCurve(CameraCharacteristics cameraCharacteristics) {
        int[] tonemapModes = cameraCharacteristics.get(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES);
        return IntArrayUtils.Companion.contains(tonemapModes, CameraMetadata.TONEMAP_MODE_CONTRAST_CURVE);
    }

    /**
     * The match must be exact on both axes, with no rotation. A request for 1080x1920 does not
     * match a listed 1920x1080.
     */
    public static final boolean supportsVideoSize(CameraCharacteristics cameraCharacteristics, int width, int height) {
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            return false;
        }
        int[] outputFormats = streamConfigurationMap.getOutputFormats();
        // Sizes are those offered for MediaRecorder outputs. Entries are copied to the same index,
        // so the positions line up with outputSizes.
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(MediaRecorder.class);
        Size[] sizeArr = new Size[0];
        if (outputSizes != null) {
            sizeArr = new Size[outputSizes.length];
            for (int i3 = 0; i3 < outputSizes.length; i3++) {
                if (outputSizes[i3] != null) {
                    sizeArr[i3] = outputSizes[i3];
                }
            }
        } else {
            // With no sizes, only the number of output formats is logged. The search then runs
            // over an empty array and returns false.
            Log.e("getVideoSizes", "streamConfigurationMap.getOutputFormats() == " + outputFormats.length);
        }
        int length = sizeArr.length;
        boolean found = false;
        int i4 = 0;
        while (i4 < length) {
            Size size = sizeArr[i4];
            // Once a match is found the loop keeps running, but found is no longer overwritten.
            if (!found) {
                found = width == size.getWidth() && height == size.getHeight();
            }
            i4++;
        }
        return found;
    }

    public static final boolean supportsManualWhiteBalance(CameraCharacteristics cameraCharacteristics) {
        int[] awbModes = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
        return IntArrayUtils.Companion.contains(awbModes, CameraMetadata.CONTROL_AWB_MODE_OFF);
    }

    public static final boolean supportsYuvSize(CameraCharacteristics cameraCharacteristics, int width, int height) {
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (streamConfigurationMap == null) {
            return false;
        }
        int[] outputFormats = streamConfigurationMap.getOutputFormats();
        // SurfaceTexture sizes are used first. YUV_420_888 sizes are read only when the first
        // query returns null.
        Size[] outputSizes = streamConfigurationMap.getOutputSizes(SurfaceTexture.class);
        if (outputSizes == null) {
            outputSizes = streamConfigurationMap.getOutputSizes(ImageFormat.YUV_420_888);
        }
        Size[] sizeArr = new Size[0];
        if (outputSizes != null) {
            sizeArr = new Size[outputSizes.length];
            for (int i3 = 0; i3 < outputSizes.length; i3++) {
                if (outputSizes[i3] != null) {
                    sizeArr[i3] = outputSizes[i3];
                }
            }
        } else {
            Log.e("getYuvSizes", "streamConfigurationMap.getOutputFormats() == " + outputFormats.length);
        }
        int length = sizeArr.length;
        boolean found = false;
        int i4 = 0;
        while (i4 < length) {
            Size size = sizeArr[i4];
            if (!found) {
                found = width == size.getWidth() && height == size.getHeight();
            }
            i4++;
        }
        return found;
    }

    // Bit 0 of the mask selects the default width, bit 1 the default height
    public static boolean supportsYuvSizeWithDefaults(CameraCharacteristics cameraCharacteristics, int width, int height, int mask) {
        // Mask 3 checks 1920x1080 whatever width and height are. Mask 1 checks 1920 by height.
        int checkedWidth = (mask & 1) != 0 ? 1920 : width;
        // Mask 0 passes width and height through unchanged, and mask 2 checks width by 1080.
        return supportsYuvSize(cameraCharacteristics, checkedWidth, (mask & 2) != 0 ? 1080 : height);
    }

    public static final void enableManualWhiteBalance(CaptureRequest.Builder builder, CameraCharacteristics characteristics) {
        // AWB_MODE_OFF must be listed before automatic white balance is turned off.
        // COLOR_CORRECTION_MODE is switched to TRANSFORM_MATRIX only in that same case.
        if (supportsManualWhiteBalance(characteristics)) {
            builder.set(CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_OFF);
            builder.set(CaptureRequest.COLOR_CORRECTION_MODE, CameraMetadata.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX);
            Log.d("CAM2", "Manual white balance mode is set");
            return;
        }
        Log.d("CAM2", "Manual white balance mode is not supported");
    }

    public static final void applyTonemapCurve(CaptureRequest.Builder builder, CameraCharacteristics characteristics) {
        if (!supportsTonemapCurve(characteristics)) {
            Log.e("CAM2", "tonemapping not supported");
            return;
        }
        // The same table is used for the red, green and blue channels. TonemapCurve reads it as
        // interleaved input/output pairs.
        float[] curve = RotationTables.easeInOutTable;
        TonemapCurve tonemapCurve = new TonemapCurve(curve, curve, curve);
        // The mode is set to CONTRAST_CURVE together with the curve, because the curve is only
        // applied in that mode.
        builder.set(CaptureRequest.TONEMAP_MODE, CameraMetadata.TONEMAP_MODE_CONTRAST_CURVE);
        builder.set(CaptureRequest.TONEMAP_CURVE, tonemapCurve);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime. T is inferred as RuntimeException at the call
        // site, and the original throwable object is thrown unchanged.
        throw (T) thrown;
    }
}
