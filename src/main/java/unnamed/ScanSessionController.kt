/*
 * Runs one camera capture session. Each preview frame first updates or creates the shared
 * cameraConfig from the frame's metadata. A set number of leading frames is then skipped by
 * requesting new ones. After that, ensureExamFolder prepares the exam ID, the folder and the
 * algorithm once. The frame's pixels and sensor readings go into frameBuffer, which is submitted
 * to localAlgo's executor, and to qrDetector's executor until a QR code is accepted. handleTimeout
 * passes the exam to the exam service and marks the order as timed out. publishState copies the
 * session flags into uiState for the view, and reset clears the per-exam fields.
 */
package unnamed

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Build

import io.healthy.core.algo.AlgoBridge
import io.healthy.core.algo.AlgoIssue
import io.healthy.core.camera.CameraConfig
import io.healthy.core.camera.Frame
import io.healthy.core.exam.AlgoCompletionListener
import io.healthy.core.exam.ExamProcessor
import io.healthy.shared.camera.models.FrameInfo
import io.healthy.urine.model.State

import java.io.File
import java.util.LinkedList
import java.util.Locale
import java.util.Random

import org.json.JSONException
import org.json.JSONObject

/**
 * The controller runs no threads of its own. Analysis and QR work go to the executors of localAlgo
 * and qrDetector.
 */
class ScanSessionController(
    val stateModel: AppModel,
    val preferences: PrefsStore,
    val localAlgo: LocalAlgo,
    val sensorData: SensorData,
    val timer: DelayScheduler,
    val camera: CountdownController,
    val appUtils: AppUtils,
    val analytics: AnalyticsTracker,
    val orderManager: OrderManager,
    val qrDetector: QrDetector,
    val examFactory: ExamProcessor
) {
    /**
     * The same Frame object is re-initialised for each processed preview frame and handed to that
     * frame's analysis task.
     */
    val frameBuffer = Frame()
    /**
     * Once its size equals the slot count, onPreviewFrame ignores further frames. reset empties
     * it.
     */
    val frames = LinkedList<Frame>()
    var timeoutMs = 7000L
    var idleTime = 5000L
    /**
     * Holds one counter per AlgoIssue value. restartWindow replaces it with a zeroed array.
     */
    var collectedCounts = IntArray(AlgoIssue.values().size)
    val slots: Array<CaptureSettings> = CaptureSlots.DEFAULT
    /**
     * Has one row per capture slot and one column per AlgoIssue. reportQcrIssues reads rows 0 and
     * 1, so at least two slots are needed.
     */
    val statusMatrix =
        Array(slots.size) { IntArray(AlgoIssue.values().size) }
    var pendingItems: List<CalibratorPoint> = emptyList()
    var startTimeMillis = 0L
    /**
     * The number of leading preview frames to skip. registerSensors sets it back to 10.
     */
    var framesToDrop = 10
    var view: CameraScreen? = null
    var cameraConfig: CameraConfig? = null
    var examManager: ExamManager? = null
    var examId: String? = null
    @Volatile
    var qrCode: String? = null
    var slotIndex = 0
    var algoState: AlgoIssue? = null
    var lastTimestamp = 0L
    var windowStart = 0L
    var frameCount = 0
    var capturing = false
    var uiState = AlgorithmSession()

    /**
     * When the countdown finishes, the listener unregisters itself so it fires once. capturing is
     * cleared only if a view is attached.
     */
    val cameraListener: CountdownController.CountdownListener =
        object : CountdownListenerAdapter() {
            override fun onFinish2() {
                camera.removeListener(this)
                view?.let {
                    it.openAnalysis()
                    capturing = false
                }
            }
        }

    /**
     * Sets the countdown to 1700 ms with 1 second remaining, then publishes so uiState matches the
     * starting flags.
     */
    init {
        camera.reset()
        camera.durationMs = 1700L
        camera.remainingSeconds = 1
        publishState()
    }

    fun onPreviewFrame(
        bytes: ByteArray,
        width: Int,
        height: Int,
        info: FrameInfo
    ) {
        // If a config already exists it is changed in place from this frame's metadata. Otherwise
        // a new one is built below.
        var config = cameraConfig
        // The manual exposure and white balance flags only matter when the config is first built.
        val useManualExposure = (stateModel.state as State).scanFlowState.manualExposureEnabled
        val useManualWhiteBalance =
            (stateModel.state as State).scanFlowState.manualWhiteBalanceEnabled
        config?.let { base ->
            info.whiteBalanceInfo?.let { white ->
                base.wb.isLocked = !white.isAuto
                base.wb.currGains = white.toFloatArray()
                base.wb.currMatrix =
                    white.transformMatrix.rationalsToIntArray()
                base.wb.cameraState = white.state.ordinal
                // The initial gains and matrix are kept from the first frame that reports them,
                // while the current values follow every frame.
                if (base.wb.initialGains == null) {
                    base.wb.initialGains = white.toFloatArray()
                }
                if (base.wb.initialMatrix == null) {
                    white.transformMatrix?.let {
                        base.wb.initialMatrix = it.rationalsToIntArray()
                    }
                }
            }
            info.exposureInfo?.let { exp ->
                base.exposure.currentValue = exp.currentValue
                base.exposure.cameraState = exp.state.ordinal
            }
            info.edgeEnhancement?.let {
                base.edgeEnhancementMode =
                    CameraConfig.EdgeEnhancementMode.edgeEnhancementToInt(it)
            }
            info.noiseReduction?.let {
                base.noiseReductionMode = CameraConfig.NoiseReductionMode.noiseReductionToInt(it)
            }
            // Tone mapping and flash are overwritten on every frame. The optional fields above
            // change only when the frame reports them.
            base.toneMapping =
                CameraConfig.ToneMapping(CameraConfig.ToneMapping.ToneMappingKind.toneMappingToInt(info.toneMapping))
            base.flashMode =
                if (info.isFlashOn) {
                    CameraConfig.FlashMode.FULL_FLASH
                } else {
                    CameraConfig.FlashMode.NO_FLASH
                }.ordinal
        }
        // Example: the first frame has exposureInfo and manual exposure is on, so a supported
        // Exposure is built from its values. If either is missing, a default Exposure() is used.
        // Later frames keep and update this same object.
        cameraConfig =
            config ?: CameraConfig(
                exposure =
                if ((info.exposureInfo != null) && useManualExposure) {
                    CameraConfig.Exposure(
                        minVal = info.exposureInfo!!.minValue,
                        maxVal = info.exposureInfo!!.maxValue,
                        camStep = info.exposureInfo!!.step,
                        currentValue =
                        info.exposureInfo!!.currentValue,
                        isSupported = true,
                        cameraState = info.exposureInfo!!.state.ordinal
                    )
                } else {
                    CameraConfig.Exposure()
                },
                wb = if ((info.whiteBalanceInfo != null) && useManualWhiteBalance) {
                    CameraConfig.WhiteBalance(
                        initialGains = info.whiteBalanceInfo!!.toFloatArray(),
                        initialMatrix =
                        info.whiteBalanceInfo!!.transformMatrix?.rationalsToIntArray(),
                        currGains = info.whiteBalanceInfo!!.toFloatArray(),
                        currMatrix =
                        info.whiteBalanceInfo!!.transformMatrix.rationalsToIntArray(),
                        isLocked =
                        !(info.whiteBalanceInfo!!.isAuto),
                        isSupported = true,
                        cameraState =
                        info.whiteBalanceInfo!!.state.ordinal
                    )
                } else {
                    CameraConfig.WhiteBalance()
                },
                toneMapping =
                CameraConfig.ToneMapping(CameraConfig.ToneMapping.ToneMappingKind.toneMappingToInt(info.toneMapping)),
                flashMode =
                if (info.isFlashOn) {
                    CameraConfig.FlashMode.FULL_FLASH
                } else {
                    CameraConfig.FlashMode.NO_FLASH
                }.ordinal,
                edgeEnhancementMode =
                CameraConfig.EdgeEnhancementMode.edgeEnhancementToInt(info.edgeEnhancement),
                noiseReductionMode =
                CameraConfig.NoiseReductionMode.noiseReductionToInt(info.noiseReduction)
            )
        // With framesToDrop at 10, the first ten frames only refresh the config and request the
        // next frame. The eleventh frame is processed.
        if (framesToDrop > 0) {
            logDebug("Frame dropping -> frames left to drop: $framesToDrop")
            --framesToDrop
            requestPreviewFrame()
            return
        }
        // cameraConfig is non-null by now, which ensureExamFolder requires.
        ensureExamFolder()
        logVerbose("Handle preview frame")
        // At the slot count, the frame is ignored and no new preview frame is requested.
        if (frames.size == statusMatrix.size) {
            logDebug("Finished collecting frames - discarding frame")
            return
        }
        logDebug("Processing preview frame")
        val slot = currentSlot
        slot.width = width
        slot.height = height
        // A frameLevel of 60 or more counts as vertical. The same level is also passed to the
        // frame.
        val isVertical = preferences.frameLevel() >= 60
        val sensors = sensorData
        val sensorsJson = JSONObject()
        val accelerometerJson = JSONObject()
        val gyroJson = JSONObject()
        try {
            accelerometerJson.put("x", sensors.accelX)
            accelerometerJson.put("y", sensors.accelY)
            accelerometerJson.put("z", sensors.accelZ)
            gyroJson.put("x", sensors.gyroX)
            gyroJson.put("y", sensors.gyroY)
            gyroJson.put("z", sensors.gyroZ)
            sensorsJson.put("accelerometer", accelerometerJson)
            sensorsJson.put("gyro", gyroJson)
        } catch (e: JSONException) {
            // Sensor values are left out of the frame on failure
        }
        frameBuffer.init(
            bytes,
            currentSlot,
            sensorsJson,
            preferences.frameLevel(),
            isVertical
        )
        val algo = localAlgo
        val buffer = frameBuffer
        val currentConfig =
            cameraConfig ?: throw IllegalStateException("Required value was null.")
        // stopped is cleared before submission. ScanResultListener(this) receives this task's
        // result.
        algo.stopped = false
        algo.executor.submit(LocalAnalysisTask(algo, buffer, currentConfig, ScanResultListener(this)))
        // Detection is submitted for each processed frame until a code is stored. Only values
        // starting with "c:" are kept, minus the prefix, so "c:ABC" becomes "ABC".
        if (qrCode == null) {
            val callback: (String?) -> Unit = { value ->
                logInfo("QrDetector result: %s", value)
                if ((value != null && value.startsWith("c:"))) {
                    qrCode = value.substring(2)
                }
            }
            qrDetector.executor.submit(QrDetectionTask(bytes, width, height, qrDetector, callback))
        }
    }

    fun handleTimeout() {
        // ensureExamFolder throws when cameraConfig is null. Without a config, the folder is not
        // prepared and examId keeps its current value, possibly null.
        if (cameraConfig != null) {
            ensureExamFolder()
        }
        val order = orderManager.currentOrder
        val manager = examManager
        if ((order != null) && manager != null) {
            val orderId = order.id
            val orderSessionCounter = order.sessionCounter
            val mapping = cameraConfig?.toneMapping
            // The tone mapping name goes to the exam only when a mapping exists and custom tone
            // mapping is enabled. Otherwise null is passed.
            val toneMapping =
                if (mapping != null && (stateModel.state as State).scanFlowState.customToneMappingEnabled) {
                    mapping.getName()
                } else {
                    null
                }
            val service = manager.service
            // beginWork is called on the service before the exam is queued on its local algorithm
            // queue.
            service.beginWork()
            service.localAlgoQueue.createExam(
                emptyList(),
                examId,
                "",
                orderId,
                orderSessionCounter,
                toneMapping,
                AlgoCompletionListener(service)
            )
        }
        view?.showOverlay()
        // After this, requestPreviewFrame does nothing, so no more frames are requested.
        // publishState reports the flag as calibrated.
        preferences.didReachTimeout = true
        orderManager.updateStatus(Order.OrderStatus.CLIENT_TIMEOUT)
        publishState()
    }

    /**
     * Does nothing while examId is set. Only reset clears it.
     */
    fun ensureExamFolder() {
        if (examId != null) {
            return
        }
        val order = orderManager.currentOrder
        val orderId = order?.id ?: ""
        val now = System.currentTimeMillis()
        val formattedNumber = java.lang.String.format(
            Locale.ENGLISH,
            "%06d",
            Random().nextInt(1000000)
        )
        // The ID is the order ID, then the current milliseconds, then a zero-padded 6-digit random
        // number. For order "A1", time 123 and random 42, the result is "A1123000042". With no
        // order, the ID starts with the time.
        val newExamId = orderId + now + formattedNumber
        // examId is set before the folder and algorithm steps, so a failure below is not retried
        // on later calls.
        examId = newExamId
        val examInfo = examFactory
        examInfo.resultId = newExamId
        val storage = examInfo.imageStore
        // Folder creation errors are logged and then ignored.
        try {
            val folder = File(storage.rootPath + File.separator + newExamId)
            if (!folder.exists()) {
                folder.mkdirs()
            }
        } catch (e: Exception) {
            logError("Error creating folder: $newExamId", throwable = e)
        }
        // trace.json is written only when the exam processor has a result JSON.
        val resultJson = examInfo.resultJson
        if (resultJson != null) {
            examInfo.imageStore.writeObjectInFolder(
                resultJson,
                newExamId,
                "trace.json"
            )
        }
        logVerbose("Prepared new exam folder: $newExamId")
        // At this point examId is already stored, so throwing here still leaves the exam ID in
        // place.
        val cfg = cameraConfig ?: throw IllegalStateException("Required value was null.")
        val toneMappingMode = cfg.toneMapping.getName()
        val algoSettings = """
                { 
                    "product":"uti", 
                    "colorboard_model":"C1_1",
                    "stick":"ACON_3",
                    "osType": "android",
                    "model" : "${Build.MODEL}",
                    "version": "${Build.VERSION.RELEASE}",
                    "toneMappingMode": "$toneMappingMode"
                }
            """.trimIndent()
        try {
            AlgoConfig.ensureLoaded()
            // The algorithm works in a folder named by the exam ID under the app's files
            // directory, apart from the image store folder.
            val workingDirectory = file(globalContext.filesDir, newExamId)
            AlgoBridge.Companion.prepareAlgorithm(
                workingDirectory.absolutePath,
                AlgoConfig.algorithmName,
                AlgoConfig.modelName,
                algoSettings,
                AlgoConfig.modelVersion,
                newExamId
            )
        } catch (e: Exception) {
            // Algorithm preparation failures are ignored
        }
    }

    /**
     * Moves idleTime to the given timestamp and starts a new window with zero counts.
     */
    fun restartWindow(timestamp: Long) {
        idleTime = timestamp
        windowStart = 0L
        collectedCounts = IntArray(AlgoIssue.values().size)
    }

    /**
     * Finds the single slot-and-issue cell with the highest count in rows 0 and 1. Because the
     * test is strictly greater, ties keep the first cell found. Example: row 0 [0,3,0] and row 1
     * [0,3,5] give column 2. If every count is zero, column 0's name is reported.
     */
    fun reportQcrIssues() {
        var maxCount = 0
        var maxIssue = 0

        // Only the first two slots are reported
        for (row in 0..1) {
            // All rows share row 0's width, since every row is created with the same AlgoIssue
            // count.
            for (column in statusMatrix[0].indices) {
                if (statusMatrix[row][column] > maxCount) {
                    maxCount = statusMatrix[row][column]
                    maxIssue = column
                }
            }
        }

        val jsonObject = JSONObject()
        for (row in 0..1) {
            val jsonSubject = JSONObject()

            try {
                for (column in statusMatrix[0].indices) {
                    val count = statusMatrix[row][column]
                    // Zero counts are left out, and a slot with no counts gets no "0.0" or "1.0"
                    // entry.
                    if (count > 0) {
                        jsonSubject.put(
                            QualityIssues.NAMES[column],
                            count
                        )
                    }
                }
                if ((jsonSubject.length() > 0)) {
                    jsonObject.put(
                        if (row == 0) "0.0" else "1.0",
                        jsonSubject
                    )
                }
            } catch (jsonException: JSONException) {
                logError(jsonException.toString())
            }
        }

        val cameraStatuses = jsonObject.toString()
        val issueType = QualityIssues.NAMES[maxIssue]
        logInfo("Camera Statuses for Analytics: $cameraStatuses, QCR Issue Type: $issueType")
        // The event is sent even when every count is zero, with "{}" as the statuses.
        analytics.logEvent(true, AnalyticsEvent.QCR_ISSUES, issueType, cameraStatuses)
    }

    fun requestPreviewFrame() {
        if (!preferences.didReachTimeout) {
            logVerbose("Requesting preview frame")
            val enableFlash = view?.isFlashEnabled() ?: false
            val config = cameraConfig
            // This is false before the first frame, since cameraConfig is still null then.
            val autoTone =
                (config != null) && (config.toneMapping != null) && (config.toneMapping!!.mode == 0)
            if ((stateModel.state as State).scanFlowState.customToneMappingEnabled &&
                enableFlash &&
                autoTone
            ) {
                // The tone curve feature goes before the slot's parameters only when custom tone
                // mapping is enabled, flash is on and the tone mapping mode is 0.
                view?.enableFeatures(CameraFeature.ToneCurveFeature, *currentSlot.cameraParams)
            } else {
                view?.enableFeatures(*currentSlot.cameraParams)
            }
            view?.startPreview()
        }
    }

    val currentSlot: CaptureSettings
        get() {
            // slotIndex must stay within the bounds of slots, or this lookup throws.
            return slots[slotIndex]
        }

    /**
     * Each sensor is registered only if the device has it. A missing sensor leaves its field null.
     * Call this before frames arrive, so the count of frames to drop and the start time are set
     * fresh.
     */
    fun registerSensors() {
        val sensors = sensorData
        val manager = sensors.sensorManager
        if (manager != null) {
            val accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            sensors.accelerometer = accelerometer
            if (accelerometer != null) {
                manager.registerListener(sensors, accelerometer, SensorManager.SENSOR_DELAY_FASTEST)
            }
            val gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
            sensors.gyroscope = gyroscope
            if (gyroscope != null) {
                manager.registerListener(sensors, gyroscope, SensorManager.SENSOR_DELAY_FASTEST)
            }
        }
        view?.bindCameraSurface()
        framesToDrop = 10
        startTimeMillis = System.currentTimeMillis()
    }

    fun publishState() {
        // A new session object is built on each call, so an earlier uiState is replaced, never
        // changed. render runs after the assignment.
        val session = AlgorithmSession()
        session.active = capturing
        session.calibrated = preferences.didReachTimeout
        session.algorithm = algoState
        session.results = pendingItems
        uiState = session
        this.view?.render()
    }

    /** The session starts over: no exam, no frames, no issue shown. */
    fun reset() {
        // cameraConfig, statusMatrix, pendingItems, framesToDrop and the timeout flag are not
        // touched here. Clearing examId lets the next processed frame create a new exam.
        examId = null
        qrCode = null
        frames.clear()
        slotIndex = 0
        algoState = null
        capturing = false
        publishState()
    }

    companion object
}
