/*
 * Runs a back-facing camera through the android.hardware.Camera API, driven by the state number
 * kept in sessionCount. bindSurface registers the controller as a lifecycle observer. Resume and
 * pause events, and the surface callbacks, then either open the camera or call setState, which
 * queues CameraPreviewTask work on a single-thread executor or on the main handler. openCamera
 * picks the back camera with the longest focal length, sizes a frame buffer, installs the frame
 * callback and applies parameters through addListeners. bindSurface must run before any resume,
 * because resumeCamera reads the lateinit surfaceView.
 */
package io.healthy.shared.camera

import android.graphics.ImageFormat
import android.hardware.Camera
import android.media.MediaRecorder
import android.os.Handler
import android.util.Log
import android.view.SurfaceHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import io.healthy.shared.camera.models.FrameInfo
import io.healthy.shared.camera.models.GeneralException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import unnamed.CameraApi
import unnamed.CameraSessionConfig
import unnamed.CameraFeature
import unnamed.CameraPreviewTask
import unnamed.CameraRequestType
import unnamed.PreviewFrameCallback
import unnamed.ListChecks.containsNonEmpty

class Camera1ApiController constructor(nextVideoAbsolutePath: String?, cameraConfig: CameraSessionConfig) :
    CameraController(cameraConfig), CameraApi {

    /**
     * Set by openCamera, and left null when opening fails.
     */
    @JvmField var camera: Camera? = null
    @JvmField var surfaceHolder: SurfaceHolder? = null
    @JvmField var previewBuffer: ByteArray? = null
    /**
     * Assigned the orientation of the chosen camera in openCamera, and returned by getCameraId.
     */
    @JvmField var camera1Id = 0
    private var lifecycleOwner: FragmentActivity? = null
    private var mediaRecorder: MediaRecorder? = null
    lateinit var surfaceView: AutoFitSurfaceView
    @JvmField var continuousFocus = false
    /**
     * Built once, on the first successful open; addListeners then updates its torch and exposure
     * fields.
     */
    @JvmField var cameraState: FrameInfo? = null

    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    @JvmField val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    /**
     * Bound to the looper of the thread that constructs the controller.
     */
    @JvmField val handler = Handler()

    init {
        // Zero is the value that surfaceCreated and resumeCamera test for before they open the
        // camera.
        sessionCount = 0
    }

    /**
     * Kept in a field so that resumeCamera can remove and re-add this same instance without
     * registering it twice.
     */
    @JvmField val surfaceCallback: SurfaceHolder.Callback = SurfaceCallback()

    companion object {
        private const val LOG_TAG = "CAM1"

        // Largest 16:9 size not above maxPixelsCount, or the first size if none fits.
        private fun findBestPreviewSize(maxPixelsCount: Long, sizes: List<Camera.Size>): Camera.Size {
            // Throws on an empty list; otherwise the first size is the fallback.
            var size = sizes[0]
            var bestResolution: Long = 0
            for (candidateSize in sizes) {
                Log.i(LOG_TAG, "resolution ${candidateSize.width}x${candidateSize.height}")
                val aspectRatio = candidateSize.width.toDouble() / candidateSize.height
                // Both sides divide doubles with an exact ratio of 16/9, so 1920x1080 compares
                // equal. For sizes 640x480, 1920x1080 and 3840x2160, the first is skipped as 4:3,
                // the last exceeds the limit, and 1920x1080 (exactly 2,073,600) wins.
                if (aspectRatio == (16.0 / 9)) {
                    val totalPixels = candidateSize.width * candidateSize.height.toLong()
                    // Requires strictly more pixels, so among equal-sized candidates the first one
                    // listed is kept.
                    if (totalPixels >= bestResolution + 1 && totalPixels <= maxPixelsCount) {
                        size = candidateSize
                        bestResolution = totalPixels
                    }
                }
            }
            return size
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(holder: SurfaceHolder) {
            Log.d(LOG_TAG, "Surface created")
            surfaceHolder = holder
            if (camera == null && sessionCount == 0) openCamera() else setState(1)
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            Log.d(LOG_TAG, "SurfaceHolder ready")
            Log.d(LOG_TAG, "Surface: " + holder.surface)
            if (holder.surface == null) return
            surfaceHolder = holder
            // State 2 is set by openCamera when no surface existed yet, so a surface arriving
            // later moves the session to 4.
            if (sessionCount == 2) setState(4)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            Log.d(LOG_TAG, "Surface destroyed")
            surfaceHolder = null
            // Unregisters itself, so the next resumeCamera must add it again.
            holder.removeCallback(this)
        }
    }

    /**
     * Every value is stored, but only 4, 5 and 6 trigger work; other values are only recorded.
     */
    fun setState(state: Int) {
        Log.v(LOG_TAG, "State set to $state")
        sessionCount = state
        when (sessionCount) {
            4 -> executor.submit(CameraPreviewTask(this, 2))
            // Runs on the handler's looper after 1000 ms, rather than on the executor.
            5 -> handler.postDelayed(CameraPreviewTask(this, 0), 1000)
            6 -> if (camera != null) {
                // Before queuing the task, any MediaRecorder in use is stopped and released and
                // the camera is relocked. An IllegalStateException from the recorder is only
                // logged, and lock still runs.
                if (isClosed) {
                    try {
                        mediaRecorder?.stop()
                        mediaRecorder?.reset()
                        mediaRecorder?.release()
                        mediaRecorder = null
                    } catch (e: IllegalStateException) {
                        Log.d(LOG_TAG, "stop recording: $e")
                    }
                    camera?.lock()
                    isClosed = false
                }
                executor.submit(CameraPreviewTask(this, 3))
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeCamera() {
        Log.i(LOG_TAG, "================================>>>> lifecycle owner RESUMED")
        mediaRecorder?.release()
        // Every resume starts from a fresh recorder.
        mediaRecorder = MediaRecorder()
        if (surfaceView.holder.surface.isValid) {
            if (camera == null && sessionCount == 0) openCamera() else setState(1)
        } else {
            // Without a valid surface, surfaceCreated performs the open later; removing first
            // prevents a duplicate registration.
            surfaceView.holder.removeCallback(surfaceCallback)
            surfaceView.holder.addCallback(surfaceCallback)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stopCamera() {
        Log.i(LOG_TAG, "================================>>>> lifecycle owner PAUSED")
        // A pause before the camera was opened, or a repeated pause, changes nothing.
        if (sessionCount != 6 && sessionCount != 0) setState(6)
    }

    override fun bindSurface(surfaceView: AutoFitSurfaceView, lifecycleOwner: FragmentActivity) {
        this.lifecycleOwner = lifecycleOwner
        this.surfaceView = surfaceView
        surfaceHolder = surfaceView.holder
        // The lifecycle replays events up to its current state, so an already-resumed activity
        // triggers resumeCamera here.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun stopPreview() {
        stopCamera()
        // Removing the observer stops later resumes from reopening the camera.
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }

    fun openCamera() {
        val cameraInfo = Camera.CameraInfo()
        val numberOfCameras = Camera.getNumberOfCameras()
        var maxFocusLength = 0f
        var id = 0

        // Each back camera is opened briefly to read its focal length and released. With focal
        // lengths 4.2 and 6.0, id ends as the second one. If there is no back camera, id stays 0.
        for (i in 0 until numberOfCameras) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) try {
                camera = Camera.open(i)
                val parameters = camera!!.parameters
                val focalLength = parameters.focalLength
                if (maxFocusLength == 0f || maxFocusLength < focalLength) {
                    camera1Id = cameraInfo.orientation
                    maxFocusLength = focalLength
                    id = i
                }
                camera?.release()
            } catch (e: Exception) {
                Log.e(LOG_TAG, "Error opening camera", e)
                camera = null
            }
        }

        try {
            camera = Camera.open(id)
            // Keeps the orientation within 0 to 359; for example, 90 gives 450 % 360 = 90.
            camera?.setDisplayOrientation((camera1Id + 360) % 360)
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Error opening camera", e)
            camera = null
        }

        camera?.also { camera ->
            addListeners()

            val parameters = camera.parameters
            // 1920x1080
            val previewSize = findBestPreviewSize(2073600L, parameters.supportedPreviewSizes)
            val previewWidth = previewSize.width
            val previewHeight = previewSize.height
            // Bits per pixel divided by 8 gives bytes per pixel. For a 12-bit format at 1920x1080
            // that is 1.5, so the buffer is 3,110,400 bytes.
            val readOpsCount = ImageFormat.getBitsPerPixel(parameters.previewFormat) / 8f
            val bufferSize = (previewWidth * previewHeight * readOpsCount).toInt()
            previewBuffer = ByteArray(bufferSize)

            camera.setPreviewCallbackWithBuffer(PreviewFrameCallback(this, previewWidth, previewHeight))
            // Resuming from state 6 goes to 3; with no surface yet the state is 2, so
            // surfaceChanged later moves it to 4; otherwise it goes straight to 4.
            if (sessionCount == 6) setState(3) else if (surfaceHolder == null) setState(2) else setState(4)
            if (cameraState == null) {
                val torch = parameters != null && containsNonEmpty(parameters.flashMode, parameters.supportedFlashModes) && parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH
                // Built only when both compensation limits are nonzero. Limits are converted from
                // steps to values: with min -4, max 4 and step 0.5, the range is -2 to 2.
                val currentExposure: FrameInfo.ExposureInfo? = if (camera.parameters.minExposureCompensation != 0 && camera.parameters.maxExposureCompensation != 0) {
                    FrameInfo.ExposureInfo(
                        (camera.parameters.minExposureCompensation * camera.parameters.exposureCompensationStep).toInt(),
                        (camera.parameters.maxExposureCompensation * camera.parameters.exposureCompensationStep).toInt(),
                        camera.parameters.exposureCompensationStep,
                        camera.parameters.exposureCompensation * camera.parameters.exposureCompensationStep
                    )
                } else null
                cameraState = FrameInfo(FrameInfo.ToneMapping.DEFAULT, null, null, torch, currentExposure, null, null, 0, null)
            }
        } ?: run {
            Log.e(LOG_TAG, "Camera unavailable")
            // onError is null-checked, so a missing listener means the failure is only logged.
            onError?.onCameraError(GeneralException("Camera unavailable"))
        }
    }

    override fun startPreview() {
        Log.d(LOG_TAG, "Preview frame requested")
        executor.submit(CameraPreviewTask(this, 1))
    }

    override fun addListeners(vararg features: CameraFeature) {
        val currentCamera = camera ?: return
        // State 6 ignores feature changes until the camera is reopened.
        if (sessionCount == 6) return
        val parameters = currentCamera.parameters ?: return
        for (feature in features) {
            if (feature is CameraFeature.TorchFeature) {
                val enable = feature.enabled
                if (containsNonEmpty(parameters.flashMode, parameters.supportedFlashModes)) {
                    parameters.flashMode = if (enable) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
                    Log.d(LOG_TAG, "Selected flash mode: " + parameters.flashMode)
                }
                cameraState?.isFlashOn = feature.enabled
            } else if (feature is CameraFeature.ExposureFeature) {
                // Converts a value into whole steps, truncated. With step 0.5, a value of 1.0
                // gives 2 and 0.7 gives 1.
                parameters.exposureCompensation = (feature.value / parameters.exposureCompensationStep).toInt()
                Log.d(LOG_TAG, "Exposure adjusted compensation: " + parameters.exposureCompensation)
                cameraState?.exposureInfo?.currentValue = feature.value
            } else if (feature is CameraFeature.AutoWhiteBalanceFeature || feature is CameraFeature.ManualWhiteBalanceFeature) {
            } else if (feature is CameraFeature.ResetFeature) {
            }
        }

        // 1920x1080
        val previewSize = findBestPreviewSize(2073600L, parameters.supportedPreviewSizes)
        parameters.setPreviewSize(previewSize.width, previewSize.height)
        config.previewWidth = previewSize.width
        config.previewHeight = previewSize.height
        // Selects continuous-picture focus whenever the camera lists it.
        continuousFocus = !if (containsNonEmpty(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, parameters.supportedFocusModes)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            Log.d(LOG_TAG, "Continuous auto focus set")
            true
        } else {
            Log.w(LOG_TAG, "Continuous auto focus not supported")
            false
        }
        val ranges = parameters.supportedPreviewFpsRange
        if (ranges.isNotEmpty()) {
            var minFps = ranges[0][Camera.Parameters.PREVIEW_FPS_MIN_INDEX]
            var maxFps = ranges[0][Camera.Parameters.PREVIEW_FPS_MAX_INDEX]
            for (range in ranges) {
                // A range replaces the current one only if it contains it. With ranges
                // 15000-15000, 7500-30000 and 30000-30000, the second replaces the first, the
                // third does not, and 7500-30000 is applied.
                if (range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX] <= minFps && range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX] >= maxFps) {
                    minFps = range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]
                    maxFps = range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]
                }
            }
            Log.d(LOG_TAG, "Selected fps range: $minFps to $maxFps")
            parameters.setPreviewFpsRange(minFps, maxFps)
        }
        parameters.autoExposureLock = false
        parameters.autoWhiteBalanceLock = false
        // None of the changes above take effect until the parameters are written back here.
        camera?.parameters = parameters
    }

    /**
     * Always false, whatever request type is passed.
     */
    override fun isSupported(requestType: CameraRequestType): Boolean = false

    override fun getCameraId(): Int = camera1Id
}
