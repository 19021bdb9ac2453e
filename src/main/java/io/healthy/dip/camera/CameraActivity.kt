/*
 * Runs the camera scan screen: it builds a ScanSessionController from the app component, wires the
 * camera controller to it, and draws the session state the controller publishes back through the
 * CameraScreen methods. Preview frames flow from the camera controller's frame callback, are
 * converted to an NV21 byte array (rotated when the sensor reports 180 degrees), and go to
 * viewModel.onPreviewFrame. onStart attaches the screen to the controller, resumes timers and
 * sensors, and binds ExamService; onStop undoes all of this and resets the controller's frame
 * bookkeeping. Only one dialog is held at a time in the dialog field, and render decides which one
 * may stay.
 */
package io.healthy.dip.camera

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.graphics.YuvImage
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.media.Image
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.GestureDetector
import android.view.View
import android.widget.TextView

import io.healthy.core.algo.AlgoIssue
import io.healthy.dip.R
import io.healthy.dip.analysis.AnalysisActivity
import io.healthy.dip.base.BaseActivity
import io.healthy.dip.exam.ExamService
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.dip.troubleshooting.TroubleshootingError
import io.healthy.dip.view.CalibratorView
import io.healthy.shared.camera.AutoFitSurfaceView

import unnamed.AlertDialogFragment
import unnamed.AnalyticsEvent
import unnamed.App
import unnamed.AppComponent
import unnamed.CameraController
import unnamed.CameraFeature
import unnamed.CameraRequestType
import unnamed.CameraScreen
import unnamed.CountdownController
import unnamed.startOpeningActivity
import unnamed.DialogHelper
import unnamed.ErrorBlock
import unnamed.ExamManager
import unnamed.FullscreenGestureListener
import unnamed.GestureTouchListener
import unnamed.DelayScheduler
import unnamed.IntArrayUtils
import unnamed.CameraBackClickListener
import androidx.core.content.ContextCompat
import unnamed.PrefsStore
import unnamed.ScanSessionController
import unnamed.SystemUiVisibilityListener
import unnamed.TimeoutCallback
import unnamed.ViewAnimations
import unnamed.AnalyticsTracker
import unnamed.CameraUtilsKt
import unnamed.getReportFinalizationTimeLeftMilis
import unnamed.isReportFinalizing
import unnamed.logMessage

/**
 * The activity is the CameraScreen that ScanSessionController drives; viewModel.view points at it
 * only between onStart and onStop.
 */
class CameraActivity: BaseActivity(), CameraScreen {

    /**
     * Built by hand in onCreate, before super.onCreate, so every lateinit here is set before any
     * lifecycle callback reads it.
     */
    lateinit var viewModel: ScanSessionController
    lateinit var cameraController: CameraController
    lateinit var preferences: PrefsStore

    var surfaceView: AutoFitSurfaceView? = null
    var calibratorView: CalibratorView? = null
    var topPanel: View? = null
    var bottomPanel: View? = null
    var hintContainer: View? = null
    var hintTitle: TextView? = null
    var hintText: TextView? = null
    var calibrateButton: View? = null
    var overlayView: View? = null

    /**
     * The single dialog this screen owns; error, timeout and pause handling all dismiss it before
     * replacing it or clearing it.
     */
    var dialog: AlertDialogFragment? = null

    /**
     * The last issue shown in the hint box, compared by identity in render so the hint text is
     * only redrawn when a different AlgoIssue object arrives.
     */
    var lastAlgoResult: AlgoIssue? = null

    /**
     * Hands the bound exam binder to the controller while the service is connected and clears it
     * on disconnect; a binder that is not an ExamManager is ignored.
     */
    val examServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            if (service is ExamManager) {
                viewModel.examManager = service
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            viewModel.examManager = null
        }
    }

    /**
     * Forwards the requested features straight to the camera controller as listeners.
     */
    override fun enableFeatures(vararg features: CameraFeature) {
        cameraController.addListeners(*features)
    }

    /**
     * The close transition slides the screen out with the top-show and out animations instead of
     * the default one.
     */
    override fun close() {
        finish()
        overridePendingTransition(R.anim.activity_top_show, R.anim.activity_out)
    }

    /**
     * The screen counts as supported only if the camera controller reports support for the
     * Required request type.
     */
    override fun hasRequiredSupport(): Boolean {
        return cameraController.isSupported(CameraRequestType.Required)
    }

    override fun onBackPressed() {
        if (!viewModel.capturing) { //do not allow to go back when capturing
            // Leaving logs the exit event and reports QCR issues first, then closes through the
            // controller's view reference, which is null after onStop.
            viewModel.analytics.logEvent(true, AnalyticsEvent.CAMERA_BUTTON_EXIT)
            viewModel.reportQcrIssues()
            viewModel.view?.close()
        }
    }

    /**
     * Reads dependencies and the controller, restores saved session state, sends camera capability
     * analytics once per install, then inflates the layout and sets up fullscreen gesture
     * handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Every provider below comes from the application-wide component, so the preferences and
        // analytics objects are the ones shared with the rest of the app.
        val appComponent = App.component as AppComponent

        mStorage = appComponent.storage()

        analytics = appComponent.analyticsProvider.get()

        appComponent.modelProvider.get()

        viewModel = ScanSessionController(
            appComponent.modelProvider.get(), appComponent.preferencesProvider.get(),
            appComponent.algorithmProvider.get(),
            appComponent.sensorDataProvider.get(),
            DelayScheduler(),
            CountdownController(),
            appComponent.appUtilsProvider.get(),
            appComponent.analyticsProvider.get(),
            appComponent.orderManagerProvider.get(),
            appComponent.qrDetectorProvider.get(),
            appComponent.examProcessorProvider.get())
        cameraController = appComponent.cameraControllerProvider.get()
        analytics = appComponent.analyticsProvider.get()
        preferences = appComponent.preferencesProvider.get()

        //super should be run after all injections
        super.onCreate(savedInstanceState)
        // Without the camera permission the screen hands off through
        // startOpeningActivity and finishes. The early return skips layout inflation
        // and listener setup, so onDestroy finds mainWindow still null.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            startOpeningActivity(false, false, false)
            finish()
            return
        }

        // A debug launch marks the dip as having happened 60000 ms, one minute, before now.
        if (this.intent.getBooleanExtra("fromDebugScreen", false)) {
            preferences.setDippedAt(System.currentTimeMillis() - 60000)
        }
        // Restores the keys written in onSaveInstanceState: "isSuccessful" carries the capturing
        // flag and "ExamId" is present only when an exam id existed.
        if (savedInstanceState != null) {
            val map = savedInstanceState.getSerializable("vm") as HashMap<String, Any?>?
            if (map != null) {
                viewModel.capturing = map["isSuccessful"] as Boolean
                if (map.containsKey("ExamId")) {
                    viewModel.examId = map["ExamId"] as String
                }
            }
        }
        // Runs once: the "cameraAnalyticsSent" flag is written after the events are logged, so
        // later launches skip the whole block.
        if (!preferences.readBoolean("cameraAnalyticsSent", false)) {
            val cm = getSystemService(Context.CAMERA_SERVICE) as? CameraManager
            if (cm != null) {
                val cameraAnalyticsMap = HashMap<String, String>()
                val cameraBack: CameraCharacteristics
                val cameraFront: CameraCharacteristics
                var id: String? = null
                try {
                    // The back camera is looked up by lens facing; when none is found the first id
                    // in the list is used.
                    id = CameraUtilsKt.findCameraIdByFacing(cm, CameraMetadata.LENS_FACING_BACK)
                    // When no front-facing id is found, the second id in the camera list is used
                    // instead.
                    cameraBack = cm.getCameraCharacteristics(id ?: cm.cameraIdList[0])
                    val front = CameraUtilsKt.findCameraIdByFacing(cm, CameraMetadata.LENS_FACING_FRONT)
                    cameraFront = cm.getCameraCharacteristics(front ?: cm.cameraIdList[1])
                    // Maps the hardware level constant to a label; a level not listed here, such
                    // as one added by a newer platform, is reported as "Unknown".
                    val level:String = when (cameraBack.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)) {
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL -> "Full"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED -> "Limited"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY -> "Legacy"
                        CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3 -> "Level 3"
                        else -> "Unknown"
                    }
                    val streamMapBack = cameraBack.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    val streamMapFront = cameraFront.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    // Turns each output format constant of the back camera into its name for the
                    // log; the list is null when the camera reports no stream map.
                    val backFormats = streamMapBack?.outputFormats?.map { format ->
                        when (format) {
                            ImageFormat.UNKNOWN -> "UNKNOWN"
                            ImageFormat.RGB_565 -> "RGB_565"
                            ImageFormat.YUY2 -> "YUY2"
                            ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
                            ImageFormat.Y8 -> "Y8"
                            ImageFormat.YV12 -> "YV12"
                            ImageFormat.DEPTH16 -> "DEPTH16"
                            ImageFormat.HEIC -> "HEIC"
                            ImageFormat.DEPTH_JPEG -> "DEPTH_JPEG"
                            ImageFormat.NV16 -> "NV16"
                            ImageFormat.NV21 -> "NV21"
                            ImageFormat.JPEG -> "JPEG"
                            ImageFormat.DEPTH_POINT_CLOUD -> "DEPTH_POINT_CLOUD"
                            ImageFormat.PRIVATE -> "PRIVATE"
                            ImageFormat.YUV_420_888 -> "YUV_420_888"
                            ImageFormat.RAW_PRIVATE -> "RAW_PRIVATE"
                            ImageFormat.RAW10 -> "RAW10"
                            ImageFormat.RAW12 -> "RAW12"
                            ImageFormat.YUV_422_888 -> "YUV_422_888"
                            ImageFormat.YUV_444_888 -> "YUV_444_888"
                            ImageFormat.FLEX_RGB_888 -> "FLEX_RGB_888"
                            ImageFormat.FLEX_RGBA_8888 -> "FLEX_RGBA_8888"
                            else -> "Unknown"
                        }
                    }

                    // Resolutions are those offered for SurfaceTexture output, formatted like
                    // "1920 x 1080".
                    val backResolutions = streamMapBack?.getOutputSizes(SurfaceTexture::class.java)?.map {  "${it.width} x ${it.height}" }
                    val frontResolutions = streamMapFront?.getOutputSizes(SurfaceTexture::class.java)?.map {  "${it.width} x ${it.height}" }
                    val orientation = CameraUtilsKt.getSensorOrientationDegrees(cameraBack)
                    //Request modes
                    val toneMapModes = cameraBack.get(CameraCharacteristics.TONEMAP_AVAILABLE_TONE_MAP_MODES)
                    // Each support flag checks whether the camera lists a particular mode, such as
                    // the contrast-curve tone map or the OFF setting for edge, noise reduction or
                    // white balance.
                    val toneMapping = IntArrayUtils.contains(toneMapModes, CameraMetadata.TONEMAP_MODE_CONTRAST_CURVE)
                    val flashSupport = cameraBack.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) ?: false
                    val edgeEnhancement = IntArrayUtils.contains(cameraBack.get(CameraCharacteristics.EDGE_AVAILABLE_EDGE_MODES),
                            CameraMetadata.EDGE_MODE_OFF)
                    val noiseReductionModes = cameraBack.get(CameraCharacteristics.NOISE_REDUCTION_AVAILABLE_NOISE_REDUCTION_MODES)
                    val noiseReductionSupport = IntArrayUtils.contains(noiseReductionModes, CameraMetadata.NOISE_REDUCTION_MODE_OFF)
                    // Capability checks fall back to false when the camera reports no capability
                    // array.
                    val ae = cameraBack.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES)
                    val backwardCompatible = ae?.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) ?: false
                    val depthSupport = ae?.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_DEPTH_OUTPUT) ?: false
                    // -1 is logged when the camera does not report a maximum number of input
                    // streams.
                    val maxInputStreams = cameraBack.get(CameraCharacteristics.REQUEST_MAX_NUM_INPUT_STREAMS) ?: -1
                    val exposureRange = cameraBack.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE)
                    val exposureStep = cameraBack.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP)
                    val whiteBalanceModes = cameraBack.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES)
                    val whiteBalanceSupport = IntArrayUtils.contains(whiteBalanceModes, CameraMetadata.CONTROL_AWB_MODE_OFF)


                    cameraAnalyticsMap["cameraLevel"] = level
                    cameraAnalyticsMap["cameraBackResolutions"] = "$backResolutions"
                    cameraAnalyticsMap["cameraFrontResolutions"] = "$frontResolutions"
                    cameraAnalyticsMap["cameraFormats"] = "$backFormats"
                    cameraAnalyticsMap["cameraOrientation"] = "$orientation"
                    cameraAnalyticsMap["cameraBackwardCompatible"] = "$backwardCompatible"
                    cameraAnalyticsMap["cameraStreamsNum"] = "$maxInputStreams"
                    // The exposure entry joins the compensation range and step into one string,
                    // and the features entry joins the five support flags into one bracketed
                    // string.
                    cameraAnalyticsMap["cameraExposure"] = ("range: $exposureRange rat: $exposureStep")
                    cameraAnalyticsMap["cameraDepthSupport"] = "$depthSupport"
                    cameraAnalyticsMap["cameraFeatures"] = ("[" +
                            "toneMapping: $toneMapping, " +
                            "edgeEnhancement: $edgeEnhancement, " +
                            "flashAvailable: $flashSupport, " +
                            "noiseReduction: $noiseReductionSupport, " +
                            "manualWhiteBalance: $whiteBalanceSupport" +
                            "]")
                    Log.i("CAM2", "Camera params formats: $cameraAnalyticsMap")
                } catch (e: CameraAccessException) {
                    e.printStackTrace()
                }
                analytics.logEvent(false, AnalyticsEvent.CAMERA_SUPPORT_LEVEL, cameraAnalyticsMap["cameraLevel"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_RESOLUTIONS, cameraAnalyticsMap["cameraBackResolutions"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_FRONT_RESOLUTIONS, cameraAnalyticsMap["cameraFrontResolutions"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_FORMATS, cameraAnalyticsMap["cameraFormats"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_ORIENTATION, cameraAnalyticsMap["cameraOrientation"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_COMPATIBLE, cameraAnalyticsMap["cameraBackwardCompatible"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_STREAMS_NUM, cameraAnalyticsMap["cameraStreamsNum"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_EXPOSURE, cameraAnalyticsMap["cameraExposure"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_DEPTH, cameraAnalyticsMap["cameraDepthSupport"])
                analytics.logEvent(false, AnalyticsEvent.CAMERA_FEATURES, cameraAnalyticsMap["cameraFeatures"])
                // Setting this flag stops the capability report from being sent again on later
                // launches.
                preferences.writeValue("cameraAnalyticsSent", true)
            }
        }
        // Looks up the screen's views; each lookup may return null, so every later use checks for
        // null first.
        setContentView(R.layout.activity_camera_scan)
        surfaceView = findViewById(R.id.cameraView)
        calibratorView = findViewById(R.id.camera_calibrator)
        topPanel = findViewById(R.id.layout_top)
        bottomPanel = findViewById(R.id.layout_bottom)
        hintContainer = findViewById(R.id.hintContainer)
        hintTitle = findViewById(R.id.hintTitle)
        hintText = findViewById(R.id.hintText)
        calibrateButton = findViewById(R.id.calibrateButton)
        overlayView = findViewById(R.id.calibrateOverlay)


        // The calibrate button starts out unclickable; onResume resets it to the same state.
        if (calibrateButton != null) {
            calibrateButton!!.setOnClickListener(CameraBackClickListener(calibrateButton!!, this))
            calibrateButton!!.isClickable = false
        }
        // Touches anywhere on the decor view go to a gesture detector with the fullscreen
        // listener, and system UI visibility changes go to a listener bound to this activity;
        // onDestroy removes both.
        mainWindow = window.decorView
        mGestureDetector = null
        val gestureDetector = GestureDetector(this, FullscreenGestureListener(this))
        if (mainWindow != null) {
            mainWindow!!.setOnTouchListener(GestureTouchListener(this, gestureDetector))
            mainWindow!!.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(this))
        }

    }

    override fun onDestroy() {
        if (mainWindow != null) {
            mainWindow!!.setOnTouchListener(null)
            mainWindow!!.setOnSystemUiVisibilityChangeListener(null)
            mainWindow = null
        }
        // Detaches the controller's camera listener so the camera holds no callback into a
        // destroyed screen.
        viewModel.camera.removeListener(viewModel.cameraListener)
        super.onDestroy()
    }

    /**
     * Dropping the dialog when paused keeps a stale dialog from being shown again on resume;
     * render or the error listener creates a fresh one.
     */
    override fun onPause() {
        dialog?.dismiss()
        dialog = null
        super.onPause()
    }

    /**
     * Each resume puts the screen back in its covered start state: immersive fullscreen, overlay
     * shown, calibrate button disabled, top panel hidden and calibrator points cleared, until
     * render reports an active session.
     */
    override fun onResume() {
        super.onResume()
        if (mainWindow != null) {
            // Hides the status and navigation bars in immersive mode while keeping a stable
            // fullscreen layout.
            mainWindow!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

        if (overlayView != null) {
            overlayView!!.visibility = View.VISIBLE
            overlayView!!.alpha = 1.0f
        }
        if (calibrateButton!= null) {
            calibrateButton!!.isClickable = false
        }

        if (topPanel!= null) {
            topPanel!!.visibility = View.GONE
        }


        // Clearing the points and restoring full alpha undoes the fade-out that render applies
        // once the session is active.
        if (calibratorView != null) {
            calibratorView!!.setCalibratorPoints(emptyList())
            calibratorView!!.alpha = 1f
        }

    }

    /**
     * Stores the capturing flag and, if present, the exam id under "vm", using the keys onCreate
     * reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val map = HashMap<String, Any>()
        map["isSuccessful"] = viewModel.capturing
        val examId = viewModel.examId
        if (examId != null) {
            map["ExamId"] = examId
        }
        outState.putSerializable("vm", map)
        super.onSaveInstanceState(outState)
    }

    /**
     * Attaches the screen to the controller and chooses how to resume, then installs the frame and
     * error callbacks and binds the exam service; onStop reverses each of these steps.
     */
    override fun onStart() {
        super.onStart()
        viewModel.view = this
        // A capture that was in progress when the screen went away goes straight to analysis, and
        // the flag is cleared so it happens only once.
        if (viewModel.capturing) {
            viewModel.view?.openAnalysis()
            viewModel.capturing = false
        } else {
            // If the timeout was already reached, only the overlay is shown and sensors stay
            // unregistered.
            if (viewModel.preferences.getDidReachTimeout()) {
                viewModel.view?.showOverlay()
            } else if (isReportFinalizing(viewModel.preferences)) {
                val millisUntilFinished = getReportFinalizationTimeLeftMilis(viewModel.preferences)
                // While a report is being finalized, a remaining time of 0 or less handles the
                // timeout at once; otherwise the timer fires TimeoutCallback after what is left,
                // for example 4000 ms, and sensors keep running until then.
                if (millisUntilFinished <= 0L) {
                    viewModel.handleTimeout()
                } else {
                    viewModel.timer.schedule(millisUntilFinished, TimeoutCallback(viewModel))
                    viewModel.registerSensors()
                }
            } else {
                viewModel.registerSensors()
            }
            viewModel.publishState()
        }
        // Each camera frame reaches the controller as a packed byte array; an Image is copied and
        // possibly rotated here, while a YuvImage already carries its bytes and is passed through
        // as is.
        cameraController.setFrameCallback { image, rotation, _, frameInfo ->
            if (image is Image) {
                // Copy the cropped YUV_420_888 planes into an NV21 buffer
                val width = image.cropRect.width()
                val height = image.cropRect.height()
                // Only the crop rectangle is copied, so the output dimensions come from cropRect,
                // not from the full image.
                val pixelCount = width * height
                // For YUV_420_888 the platform reports 12 bits per pixel, so a 640 x 480 crop
                // gives 307200 * 12 / 8 = 460800 bytes: 307200 of luma followed by 153600 of
                // interleaved chroma.
                var data = ByteArray(ImageFormat.getBitsPerPixel(image.format) * pixelCount / 8)
                // One row of scratch space, sized by the luma row stride, holds a strided row
                // before its samples are picked out.
                val rowData = ByteArray(image.planes[0].rowStride)
                var outputOffset = 0
                var outputStride = 1
                // Plane 0 fills the luma area densely; plane 1 is written to every second byte
                // starting at pixelCount + 1, and plane 2 to every second byte starting at
                // pixelCount, which gives the V-then-U order of NV21.
                for (planeIndex in image.planes.indices) {
                    when (planeIndex) {
                        0 -> {
                            outputStride = 1
                            outputOffset = 0
                        }
                        1 -> {
                            outputOffset = pixelCount + 1
                            outputStride = 2
                        }
                        2 -> {
                            outputOffset = pixelCount
                            outputStride = 2
                        }
                    }
                    val buffer = image.planes[planeIndex].buffer
                    val rowStride = image.planes[planeIndex].rowStride
                    val pixelStride = image.planes[planeIndex].pixelStride
                    // Chroma planes are subsampled by two in both directions
                    val shift = if (planeIndex == 0) 0 else 1
                    // For a 640 x 480 crop the chroma planes are 320 x 240, since the shift halves
                    // both sides.
                    val planeWidth = width shr shift
                    val planeHeight = height shr shift
                    // Moves to the crop's top-left sample in this plane, with the crop offsets
                    // halved for the chroma planes as well.
                    buffer.position((image.cropRect.left shr shift) * pixelStride + (image.cropRect.top shr shift) * rowStride)
                    for (row in 0 until planeHeight) {
                        val length: Int
                        // Only a densely packed plane written with output stride 1, in practice
                        // luma, can be copied in bulk; the chroma planes always go through the
                        // sample-by-sample path.
                        if (pixelStride == 1 && outputStride == 1) {
                            buffer.get(data, outputOffset, planeWidth)
                            outputOffset += planeWidth
                            length = planeWidth
                        } else {
                            // Reads from the row's first sample to its last one and no further;
                            // with planeWidth 320 and pixelStride 2 that is 639 bytes, not the
                            // full row stride.
                            length = (planeWidth - 1) * pixelStride + 1
                            buffer.get(rowData, 0, length)
                            for (column in 0 until planeWidth) {
                                data[outputOffset] = rowData[column * pixelStride]
                                outputOffset += outputStride
                            }
                        }
                        // Steps over the row padding to the next row's start; the step is skipped
                        // after the final row so the position is never moved past the end of the
                        // plane's data.
                        if (row < planeHeight - 1) {
                            buffer.position(buffer.position() + rowStride - length)
                        }
                    }
                }
                // For a 180 degree sensor rotation the NV21 buffer is turned by reversing the luma
                // bytes and the order of the chroma pairs, while keeping V before U inside each
                // pair.
                if (rotation == 180) {
                    // Reverse the luma plane and the interleaved chroma pairs
                    val imageWidth = image.width
                    val lumaSize = image.height * imageWidth
                    // Sized from the full image: for a 4 x 2 image lumaSize is 8 and index starts
                    // at 12, the total NV21 length.
                    var index = lumaSize * 3 / 2
                    val rotated = ByteArray(index)
                    var out = 0
                    for (i in lumaSize - 1 downTo 0) {
                        rotated[out] = data[i]
                        out++
                    }
                    // index now points at the last chroma byte; for the 4 x 2 case the pair at 10
                    // and 11 is written first to positions 8 and 9, then the pair at 8 and 9 to
                    // positions 10 and 11.
                    index--
                    while (index >= lumaSize) {
                        rotated[out++] = data[index - 1]
                        rotated[out++] = data[index]
                        index -= 2
                    }
                    data = rotated
                }
                // The dimensions passed on are the full image size, not the crop size.
                viewModel.onPreviewFrame(data, image.width, image.height, frameInfo)
            } else if (image is YuvImage) {
                viewModel.onPreviewFrame(image.yuvData, image.width, image.height, frameInfo)
            }
        }
        // A camera error replaces any current dialog with the camera error dialog, and render
        // never dismisses that dialog, so it stays on screen until the user acts on it.
        cameraController.setErrorListener {
            if (dialog != null) {
                dialog!!.dismiss()
            }

            val errorDialog = AlertDialogFragment(this, ErrorBlock.CameraError(), analytics)
            // Its positive button hands control to CameraActivityNavigator for this activity.
            errorDialog.positiveListener = CameraActivityNavigator(this)
            DialogHelper.showDialog(supportFragmentManager, errorDialog, "")
            dialog = errorDialog
        }
        // Binds with auto-create so the controller gets an ExamManager through
        // examServiceConnection, and also starts the service with "clean" set to false so it can
        // keep running after the binding is released in onStop.
        val intent = Intent(this, ExamService::class.java)
        intent.putExtra("clean", false)
        bindService(intent, examServiceConnection, Context.BIND_AUTO_CREATE)
        // Any exception from startService is swallowed; the binding made above stays in place.
        try {
            startService(intent)
        } catch (ex: Exception) {
            // Starting the service is best effort
        }

    }


    /**
     * Releases everything onStart set up, resets the controller's frame counting so the next start
     * begins from zero, and detaches the screen from the controller last.
     */
    override fun onStop() {
        unbindService(examServiceConnection)
        logMessage("Resetting all frames and canceling rectification if running")
        // These counters, the pending items and the stored frames all go back to their empty
        // state, and the window restarts with 5000 ms.
        viewModel.frameCount = 0
        viewModel.windowStart = 0L
        viewModel.slotIndex = 0
        viewModel.lastTimestamp = 0L
        viewModel.pendingItems = emptyList()
        viewModel.restartWindow(5000L)
        viewModel.frames.clear()
        // Marks the local algorithm as stopped before the camera and timer are shut down.
        viewModel.localAlgo.stopped = true
        viewModel.camera.stop()
        viewModel.timer.cancel()
        val sensorData = viewModel.sensorData
        sensorData.sensorManager?.unregisterListener(sensorData)
        // Preview is stopped through the controller's view reference while it still points here;
        // it is cleared right after.
        viewModel.view?.stopPreview()
        viewModel.view = null
        super.onStop()
    }


    /**
     * Draws the controller's current state: an active session reveals the scan UI and returns
     * early, and any other state settles which dialog stays, updates the hint box and places the
     * calibrator points.
     */
    override fun render() {
        val state = viewModel.uiState
        // Becoming active drops any dialog and relaxes the system UI to the layout flags alone,
        // which lets the bars show again.
        if (state.active) {
            dialog?.dismiss()
            dialog = null

            if (mainWindow != null) {
                mainWindow!!.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            }
            if (calibratorView != null) {
                // The calibrator fades out after a 350 ms delay, in step with the bottom panel
                // fading in.
                calibratorView!!.animate().alpha(0f).setStartDelay(350L).setDuration(350).start()
            }

            topPanel?.let {
                it.visibility = View.VISIBLE
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setDuration(600)
                    .setInterpolator(ViewAnimations.enterInterpolator)
                    .start()
            }


            bottomPanel?.let {
                it.alpha = 0f
                it.animate()
                    .alpha(1f)
                    .setStartDelay(350L)
                    .setDuration(350)
                    .setInterpolator(ViewAnimations.enterInterpolator)
                    .start()
            }


            // With an active session the hint box and calibrator points are left as they are.
            return
        }

        val currentDialog = dialog
        // An open camera error dialog is left alone, so a timeout or a cleared state cannot hide
        // it.
        if (currentDialog?.alert is ErrorBlock.CameraError) {
            //Camera issues are highest priority
        } else if (state.calibrated) {
            currentDialog?.dismiss()
            val dialog1 = AlertDialogFragment(this,
                    ErrorBlock.Timeout(), analytics)
            dialog1.positiveListener = {
                TroubleshootingActivity.start(this, TroubleshootingError.TIMEOUT)
            }
            dialog1.show(supportFragmentManager.beginTransaction(), "")
            this.dialog = dialog1
        } else {
            currentDialog?.dismiss()
            dialog = null
        }

        val issue = state.algorithm

        if (issue != null) {
            // Identity comparison, so an equal but newly created issue object is still redrawn.
            if (lastAlgoResult !== issue) {
                lastAlgoResult = issue
                // If the hint box is already fully shown the text is swapped with an animation;
                // otherwise the text is set directly and the box fades in over 350 ms.
                if (hintContainer != null && hintContainer!!.alpha == 1f) {
                    ViewAnimations.swapText(hintTitle, issue.titleRes)
                    ViewAnimations.swapText(hintText, issue.descriptionRes)
                } else {
                    if (hintTitle != null) {
                        hintTitle!!.setText(issue.titleRes)
                    }
                    if (hintText != null) {
                        hintText!!.setText(issue.descriptionRes)
                    }
                    if (hintContainer != null) {
                        hintContainer!!.animate().alpha(1f)
                                .setDuration(350)
                                .setInterpolator(ViewAnimations.enterInterpolator)
                                .start()
                    }
                }
            }
        } else if (lastAlgoResult != null) {
            // The hint box fades out over 200 ms only once, when the issue first changes from
            // present to absent.
            lastAlgoResult = null
            if (hintContainer != null) {
                hintContainer!!.animate().alpha(0f)
                        .setDuration(200)
                        .setInterpolator(ViewAnimations.exitInterpolator)
                        .start()
            }
        }

        // Runs on every render that is not active, so the calibrator overlay follows the latest
        // results.
        if (calibratorView != null) {
            calibratorView!!.setCalibratorPoints(state.results)
        }
    }

    /**
     * Opens the analysis screen with a slide-up transition; this screen is not finished, so it
     * stays in the back stack.
     */
    override fun openAnalysis() {
        val intent = Intent(this, AnalysisActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.activity_bottom_show, R.anim.activity_top_hide)
    }

    /**
     * Attaches the camera to the surface view, then asks for a preview frame from a message posted
     * to the view, which runs only after bindSurface has returned.
     */
    override fun bindCameraSurface() {
        if (surfaceView != null) {
            surfaceView!!.alpha = 1f
            cameraController.bindSurface(surfaceView!!, this)
            surfaceView!!.post { viewModel.requestPreviewFrame() }
        }
    }

    override fun stopPreview() {
        cameraController.stopPreview()
    }

    override fun startPreview() {
        cameraController.startPreview()
    }

    /**
     * Flash state comes from the controller's current slot, so the camera follows whatever that
     * slot asks for.
     */
    override fun isFlashEnabled(): Boolean = viewModel.currentSlot.isFlashOn

    /**
     * Shows the overlay and fades it to full alpha over 350 ms; onStart calls this when the
     * timeout was already reached.
     */
    override fun showOverlay() {
        if (overlayView != null) {
            overlayView!!.visibility = View.VISIBLE

            overlayView!!.animate()
                .alpha(1f)
                .setDuration(350L)
                .start()
        }
    }

    companion object {

    }

}
