/*
 * Drives one back-facing Camera2 device that streams a preview to an AutoFitSurfaceView and YUV
 * frames to an ImageReader, and can record H.264 MP4 through a persistent input surface. After
 * bindSurface registers the lifecycle observer, resume starts a background HandlerThread and calls
 * openCamera once the surface is valid. openCamera picks sizes, builds the reader and opens the
 * device, and onOpened then builds the preview request and repeating session. Capture results
 * update the shared frameInfo and store timestamped snapshots; images become pendingImage, and
 * dispatchFrame pairs the two by sensor timestamp for onFrame. Pause tears everything down, with a
 * one-permit semaphore ordering opens against closes.
 */
package io.healthy.shared.camera

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.ColorSpaceTransform
import android.hardware.camera2.params.RggbChannelVector
import android.media.Image
import android.media.ImageReader
import android.media.MediaCodec
import android.media.MediaRecorder
import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import io.healthy.shared.camera.models.CorruptedVideoFile
import io.healthy.shared.camera.models.FrameInfo
import io.healthy.shared.camera.models.NotSupportedException
import java.io.IOException
import java.lang.Long.signum
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import unnamed.CameraApi
import unnamed.CameraSessionConfig
import unnamed.CameraErrorException
import unnamed.CameraErrorInfo
import unnamed.CameraFeature
import unnamed.CameraRequestType
import unnamed.ErrorReporter
import unnamed.isSensorOrientationSwapped
import unnamed.CameraUtilsKt
import unnamed.createCaptureSessionCompat
import unnamed.getSensorOrientationDegrees
import unnamed.supportsAutoExposure
import unnamed.supportsEdge
import unnamed.hasFlash
import unnamed.supportsLogicalMultiCamera
import unnamed.supportsNoiseReduction
import unnamed.supportsToneMap
import unnamed.supportsVideoSize
import unnamed.supportsManualWhiteBalance
import unnamed.supportsYuvSize
import unnamed.applyToneMap
import unnamed.applyTonemapCurve

/**
 * Device and session callbacks arrive on the looper that called openCamera, while capture results
 * and images arrive on backgroundHandler, so fields here are touched from both threads.
 */
@SuppressLint("NewApi")
class Camera2ApiController(
    private val videoPath: String,
    cameraConfig: CameraSessionConfig
) : CameraController(cameraConfig), CameraApi
{

	companion object
	{
		// Returns the first exact 1920x1080 entry, otherwise the last entry; for [3840x2160,
		// 1280x720] it returns 1280x720, and an empty array throws ArrayIndexOutOfBoundsException.
		fun chooseVideoSize(sizes: Array<Size>): Size
		{
			for (size in sizes)
			{
				if (size.width == 1920
					&& size.height == 1080
				)
				{
					return size
				}
			}
			// return last size
			return sizes[sizes.size - 1]
		}

		// Keeps sizes within the maximum and with the aspectRatio's shape, then prefers the
		// smallest with at least the minimum size, else the largest smaller one, else sizes[0]; an
		// empty array throws.
		fun chooseOptimalSize(
			sizes: Array<Size>,
			minWidth: Int,
			minHeight: Int,
			maxWidth: Int,
			maxHeight: Int,
			aspectRatio: Size
		): Size
		{
			val bigEnough = ArrayList<Size>()
			val notBigEnough = ArrayList<Size>()
			val width = aspectRatio.width
			val height = aspectRatio.height
			for (size in sizes)
			{
				// Integer aspect test: for aspect 1920x1080, the size 1280x720 gives 1280 * 1080 /
				// 1920 = 720, which equals its height, so it passes.
				if (size.width <= maxWidth
					&& size.height <= maxHeight
					&& size.height == size.width * height / width
				)
				{
					if (size.width >= minWidth && size.height >= minHeight)
					{
						bigEnough.add(size)
					}
					else
					{
						notBigEnough.add(size)
					}
				}
			}
			// Pick the smallest of those big enough. If there is no one big enough, pick the
			// largest of those not big enough.
			if (bigEnough.size > 0)
			{
				// Orders by pixel area; signum reduces the Long difference to -1, 0 or 1 for the
				// comparator.
				return Collections.min(bigEnough) { lhs: Size, rhs: Size ->
					signum(
						(lhs.width * lhs.height).toLong() - (rhs.width * rhs.height)
					)
				}
			}
			return if (notBigEnough.size > 0)
			{
				Collections.max(notBigEnough) { lhs: Size, rhs: Size ->
					signum(
						(lhs.width * lhs.height).toLong() - (rhs.width * rhs.height)
					)
				}
			}
			else
			{
				// Reached only when no size matched the limits and ratio, so the first listed size
				// is returned whatever its shape.
				sizes[0]
			}
		}
	}

	// One permit. openCamera takes it, and the StateCallback gives it back on open, disconnect or
	// error; openCamera gives it back itself when it opens no camera. closeCameraResources takes
	// it only when free, so teardown does not wait for an open that is still in progress.
	private val cameraLock = Semaphore(1)
	// Set in onOpened and cleared on disconnect, error and teardown; setRecording refuses to start
	// while it is null.
	private var cameraDevice: CameraDevice? = null
	// Created in onOpened and mutated in place by addListeners and setRecording, then rebuilt into
	// each repeating request.
	private lateinit var previewRequestBuilder: CaptureRequest.Builder
	private var captureSession: CameraCaptureSession? = null
	// Used only to set the view's aspect ratio.
	private lateinit var previewSize: Size
	// Read by createRecorder for size and bitrate, so recorderSurface can only be created after
	// openCamera has chosen it.
	private lateinit var videoSize: Size
	// Raw SENSOR_ORIENTATION, used for the recorder's orientation hint and the onProgress
	// callback.
	private var sensorOrientation = 0
	// Value from getSensorOrientationDegrees, passed to onFrame and returned by getCameraId.
	private var sensorDegrees = 0
	// Copies of frameInfo keyed by SENSOR_TIMESTAMP; dispatchFrame looks up image timestamps here
	// and drops keys once a frame is delivered.
	private var metadataByTimestamp: MutableMap<Long, FrameInfo> = LinkedHashMap()
	private lateinit var surfaceView: AutoFitSurfaceView
	// Capture results, the image listener and session creation run on this handler; it is null
	// outside resume/pause, and onOpened and setRecording stop early while it is null.
	private var backgroundHandler: Handler? = null
	private var backgroundThread: HandlerThread? = null
	// Live record built once in openCamera and overwritten field by field on each capture result.
	private var frameInfo: FrameInfo? = null
	private var cameraCharacteristics: CameraCharacteristics? = null
	private var imageReader: ImageReader? = null
	// At most one image waiting for its metadata; it is closed when replaced, delivered, dropped
	// or released.
	private var pendingImage: Image? = null
	private val physicalCameraIds = mutableListOf<String>()
	// Set true by recorderSurface's initializer and reassigned in onOpened; teardown releases the
	// recorder surface only while it is true.
	private var withVideoSurface = false
	private var activityRef: FragmentActivity? = null

	// Written by dispatchFrame on the background handler as well as by startPreview, so volatile
	// makes each write visible across threads.
	@Volatile
	private var needsNewFrame = false

	//  ================================================================= Video / Image ====================================================================== //

	override fun addListeners(vararg features: CameraFeature)
	{
		// Returns silently until onOpened has built the builder, openCamera stored the
		// characteristics and a session exists; later features in the vararg overwrite earlier
		// ones on the same key.
		if (!::previewRequestBuilder.isInitialized)
		{
			return
		}
		val builder = previewRequestBuilder
		val characteristics = cameraCharacteristics ?: return
		val session = captureSession ?: return

		// The running repeating request is an immutable snapshot, so it is stopped, the builder
		// edited, and a new request submitted at the end.
		session.stopRepeating()

		features.forEach {
			when (it)
			{

				// A - Flash
				is CameraFeature.TorchFeature ->
				{
					if (characteristics.hasFlash())
					{
						val value = it.enabled
						builder[CaptureRequest.FLASH_MODE] = if (value) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
					}
					else
					{
						// Without a flash unit the builder is left unchanged and the miss is
						// reported.
						ErrorReporter.report(
							CameraErrorInfo(
								"CAM2 - setTorchMode"
							)
						)
					}
				}

				// B - Exposure
				is CameraFeature.ExposureFeature ->
				{

					if (characteristics.supportsAutoExposure())
					{
						// return@forEach skips only this feature; the others are still applied and
						// the request is still resubmitted.
						val exposureRange = characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE] ?: return@forEach
						val exposureSteps = characteristics[CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP]
							?: return@forEach

						val value = it.value
						// Converts EV into compensation steps, truncating toward zero: with a step
						// of 1/6, a value of 1.0 gives 6 and 0.25 gives 1.
						val targetExposure = (value / exposureSteps.toFloat()).toInt()
						val currentExposure =
							builder[CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION]
								?: return@forEach
						// A builder with no compensation value skips this feature; a request for
						// zero when already at zero is also skipped.
						if (value == 0f && currentExposure == 0)
						{
							return@forEach
						}

						// These values are used only in the log line below.
						val min = exposureRange.lower
						val max = exposureRange.upper
						val currentValue = (value / exposureSteps.toFloat()).toInt()

						Log.i(
							"EXPOSURE",
							"iso range[ $min - $max ] step: $exposureSteps compensation:  $currentValue and current is $currentExposure"
						)

						builder[CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION] = targetExposure
					}
				}

				// C - White Balance
				is CameraFeature.AutoWhiteBalanceFeature ->
				{
					if (characteristics.supportsManualWhiteBalance())
					{
						builder[CaptureRequest.CONTROL_AWB_MODE] =
							CaptureRequest.CONTROL_AWB_MODE_AUTO
						builder[CaptureRequest.COLOR_CORRECTION_MODE] =
							CaptureRequest.COLOR_CORRECTION_MODE_FAST
						Log.d("CAM2", "Auto white balance enabled")
					}
					else
					{
						Log.w("CAM2", "Auto white balance not supported")
					}
				}

				is CameraFeature.ManualWhiteBalanceFeature ->
				{
					val rGain = it.redGain
					val gGain = it.greenGain
					val bGain = it.blueGain
					// RggbChannelVector takes red, green-even, green-odd and blue, so the single
					// green gain fills both green channels.
					val gains = RggbChannelVector(rGain, gGain, gGain, bGain)
					val matrix = it.matrix

					if (characteristics.supportsManualWhiteBalance())
					{
						// With auto white balance off and TRANSFORM_MATRIX correction, the device
						// applies the given gains and transform instead of computing its own.
						builder[CaptureRequest.CONTROL_AWB_MODE] =
							CaptureRequest.CONTROL_AWB_MODE_OFF // disable auto white balance mode
						builder[CaptureRequest.COLOR_CORRECTION_MODE] =
							CaptureRequest.COLOR_CORRECTION_MODE_TRANSFORM_MATRIX
						builder[CaptureRequest.COLOR_CORRECTION_GAINS] = gains
						builder[CaptureRequest.COLOR_CORRECTION_TRANSFORM] =
							ColorSpaceTransform(matrix)

						// This capability check only logs; it does not change the request.
						if (characteristics[CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES]?.contains(
								CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_POST_PROCESSING
							) == true
						)
						{
							Log.e("CAM2", "isManualPostProcessingSupported!!")
						}

						Log.d("CAM2", "Manual white balance mode is set -> gains: $gains matrix: $matrix ")
					}
					else
					{
						Log.w("CAM2", "Manual white balance not supported")
					}
				}

				is CameraFeature.ResetFeature ->
				{
					// Uses the same call that onOpened applies when config.linearToneMap is set.
					builder.applyToneMap(characteristics)
				}

				is CameraFeature.ToneCurveFeature -> builder.applyTonemapCurve(characteristics)
			}
		}

		// The new request keeps captureCallback attached, so frameInfo continues to update from
		// its results.
		captureSession?.setRepeatingRequest(
			previewRequestBuilder.build(),
			captureCallback,
			backgroundHandler
		)
	}


	// region listeners

	private fun createRecorder(surface: Surface): MediaRecorder
	{
		// Setter order follows MediaRecorder's rules: source before output format, and format
		// before file, size, rate and encoder. activityRef must be non-null and videoSize set.
		return MediaRecorder().apply {
			setOrientationHint(
				computeDisplayOrientation(
					activityRef!!,
					sensorOrientation
				)
			)

			setVideoSource(MediaRecorder.VideoSource.SURFACE)
			setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
			setOutputFile(videoPath)
			// Bitrate is pixels × 30 fps × 3 × 0.07; for 1920x1080 that is 2,073,600 × 90 × 0.07 ≈
			// 13,063,680 bits per second.
			setVideoEncodingBitRate((videoSize.height * videoSize.width * 30 * 3 * 0.07f).toInt())
			setVideoFrameRate(30)
			setVideoSize(videoSize.width, videoSize.height)
			setVideoEncoder(MediaRecorder.VideoEncoder.H264)
			setInputSurface(surface)
		}
	}


	// Created once on first access, from onOpened when onProgress is set or from setRecording; a
	// throwaway recorder is prepared and released on it so the surface is set up for the video
	// size before a session writes to it.
	private val recorderSurface: Surface by lazy {
		withVideoSurface = true
		val surface = MediaCodec.createPersistentInputSurface()
		createRecorder(surface).apply {
			prepare()
			release()
		}
		surface
	}

	// Created anew for each recording, since stopping one releases it, and always bound to
	// recorderSurface.
	private lateinit var recorder: MediaRecorder
	// endregion


	override fun startPreview()
	{
		// Only raises the flag; the stream itself starts through the lifecycle resume path.
		needsNewFrame = true
	}

	override fun getCameraId(): Int
	{
		// Returns the sensor rotation stored by openCamera, or 0 before any camera was chosen.
		return sensorDegrees
	}

	override fun isSupported(request: CameraRequestType): Boolean
	{
		// Every request type answers false until openCamera has stored the characteristics;
		// DefaultVideoSize asks supportsVideoSize with 0 and 0, and any other type falls back to
		// supportsToneMap.
		val characteristics = cameraCharacteristics

		return when (request)
		{
			is CameraRequestType.VideoSize -> characteristics != null && characteristics.supportsVideoSize(
				request.width,
				request.height
			)
			is CameraRequestType.DefaultVideoSize -> characteristics != null && characteristics.supportsVideoSize(
				0,
				0
			)
			else -> characteristics != null && characteristics.supportsToneMap()
		}


	}


	// region preview setup
	override fun bindSurface(p: AutoFitSurfaceView, activity: FragmentActivity)
	{
		// Must run before the lifecycle resumes, since resumeCamera and openCamera read
		// surfaceView and activityRef; adding the observer also brings it up to the owner's
		// current state, which can call resumeCamera at once.
		activityRef = activity
		surfaceView = p

		activity.lifecycle.addObserver(this)
	}


	// Same teardown as stopCamera; afterwards bindSurface is needed again before the lifecycle
	// drives the camera.
	override fun stopPreview()
	{
		stopBackgroundThread()
		closeCameraResources()
		activityRef?.lifecycle?.removeObserver(this)
	}

	private fun releaseImageResources()
	{
		// discardFreeBuffers may throw on a reader that can no longer be used, and runCatching
		// keeps that from stopping the rest of the release.
		runCatching {
			imageReader?.discardFreeBuffers()
		}

		imageReader?.close()
		pendingImage?.close()
		// A null reader is also what onOpened and the session callback check to detect that
		// teardown already happened.
		imageReader = null
		pendingImage = null
		// Clearing the map keeps snapshots from an old session from pairing with images of the
		// next one.
		metadataByTimestamp.clear()
	}
	// endregion

	// region Camera functions

	private val surfaceCallback = object : SurfaceHolder.Callback
	{

		override fun surfaceCreated(holder: SurfaceHolder)
		{
			// Posting runs the open after this callback returns, using the view's current size as
			// the minimum preview size.
			surfaceView.post { openCamera(surfaceView.width, surfaceView.height) }
		}

		override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int)
		{

		}

		override fun surfaceDestroyed(holder: SurfaceHolder)
		{

		}
	}


	// region capture callback

	private val captureCallback = object : CameraCaptureSession.CaptureCallback()
	{

		override fun onCaptureCompleted(
			session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult
		)
		{

			// These locals are the fallbacks when the result carries no state or an unknown one.
			var whiteBalanceState = FrameInfo.WhiteBalanceInfo.WhiteBalanceState.INACTIVE
			var aeState = FrameInfo.ExposureInfo.ExposureState.INACTIVE

			// Nothing is recorded or dispatched until openCamera has created frameInfo.
			frameInfo?.let { info ->
				// A - Flash
				val isFlashOn = result[CaptureResult.FLASH_MODE]
				// Only TORCH counts as on; any other or missing flash mode reads as off.
				info.isFlashOn = isFlashOn == CaptureRequest.FLASH_MODE_TORCH

				// MISC - Tonemapping
				val tonemapping = result[CaptureResult.TONEMAP_MODE]
				// A contrast-curve tonemap is reported as LINEAR; every other mode as DEFAULT.
				info.toneMapping =
					if (tonemapping == CaptureRequest.TONEMAP_MODE_CONTRAST_CURVE) FrameInfo.ToneMapping.LINEAR else FrameInfo.ToneMapping.DEFAULT

				// MISC - Edge
				val edge = result[CaptureResult.EDGE_MODE]

				if (edge != null)
				{
					// An unknown mode keeps the previous value, and a missing key leaves it
					// untouched.
					val edgeEnhancement: FrameInfo.EdgeEnhancement? = when (edge)
					{
						CaptureRequest.EDGE_MODE_OFF -> FrameInfo.EdgeEnhancement.OFF
						CaptureRequest.EDGE_MODE_FAST -> FrameInfo.EdgeEnhancement.FAST
						CaptureRequest.EDGE_MODE_HIGH_QUALITY -> FrameInfo.EdgeEnhancement.HIGH_QUALITY
						CaptureRequest.EDGE_MODE_ZERO_SHUTTER_LAG -> FrameInfo.EdgeEnhancement.ZERO_SHUTTER_LAG
						else -> info.edgeEnhancement
					}
					info.edgeEnhancement = edgeEnhancement
				}

				// MISC - Noise reduction
				val noise = result[CaptureResult.NOISE_REDUCTION_MODE]
				if (noise != null)
				{
					val noiseReduction = when (noise)
					{
						CaptureRequest.NOISE_REDUCTION_MODE_OFF -> FrameInfo.NoiseReduction.OFF
						CaptureRequest.NOISE_REDUCTION_MODE_FAST -> FrameInfo.NoiseReduction.FAST
						CaptureRequest.NOISE_REDUCTION_MODE_HIGH_QUALITY -> FrameInfo.NoiseReduction.HIGH_QUALITY
						CaptureRequest.NOISE_REDUCTION_MODE_MINIMAL -> FrameInfo.NoiseReduction.MINIMAL
						CaptureRequest.NOISE_REDUCTION_MODE_ZERO_SHUTTER_LAG -> FrameInfo.NoiseReduction.ZERO_SHUTTER_LAG
						else -> info.noiseReduction
					}
					info.noiseReduction = noiseReduction
				}

				// B - Exposure
				info.exposureInfo?.let { exposureInfo ->
					val evCompensation = result[CaptureResult.CONTROL_AE_EXPOSURE_COMPENSATION]

					if (evCompensation != null)
					{
						// Turns steps back into EV: 6 steps × a 1/6 step gives 1.0.
						val currentValue = evCompensation * exposureInfo.step

						exposureInfo.currentValue = currentValue
						exposureInfo.exposureTime = result[CaptureResult.SENSOR_EXPOSURE_TIME]

						Log.d("EXPOSURE", "CONTROL_AE_EXPOSURE_COMPENSATION $currentValue")
						Log.d("EXPOSURE", "SENSOR_EXPOSURE_TIME ${exposureInfo.exposureTime}")
					}


					aeState = when (result[CaptureResult.CONTROL_AE_STATE])
					{
						CaptureResult.CONTROL_AE_STATE_INACTIVE -> FrameInfo.ExposureInfo.ExposureState.INACTIVE
						CaptureResult.CONTROL_AE_STATE_SEARCHING -> FrameInfo.ExposureInfo.ExposureState.SEARCHING
						CaptureResult.CONTROL_AE_STATE_CONVERGED -> FrameInfo.ExposureInfo.ExposureState.CONVERGED
						CaptureResult.CONTROL_AE_STATE_LOCKED -> FrameInfo.ExposureInfo.ExposureState.LOCKED
						CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED -> FrameInfo.ExposureInfo.ExposureState.FLASH_REQUIRED
						CaptureResult.CONTROL_AE_STATE_PRECAPTURE -> FrameInfo.ExposureInfo.ExposureState.PRECAPTURE
						else -> aeState
					}
					exposureInfo.state = aeState
				}


				// C - White Balance
				info.whiteBalanceInfo?.let { whiteBalanceInfo ->
					whiteBalanceInfo.isAuto =
						result[CaptureResult.CONTROL_AWB_MODE] != CaptureResult.CONTROL_AWB_MODE_OFF

					whiteBalanceState = when (result[CaptureResult.CONTROL_AWB_STATE])
					{
						CaptureResult.CONTROL_AWB_STATE_INACTIVE -> FrameInfo.WhiteBalanceInfo.WhiteBalanceState.INACTIVE
						CaptureResult.CONTROL_AWB_STATE_SEARCHING -> FrameInfo.WhiteBalanceInfo.WhiteBalanceState.SEARCHING
						CaptureResult.CONTROL_AWB_STATE_CONVERGED -> FrameInfo.WhiteBalanceInfo.WhiteBalanceState.CONVERGED
						CaptureResult.CONTROL_AWB_STATE_LOCKED -> FrameInfo.WhiteBalanceInfo.WhiteBalanceState.LOCKED
						else -> FrameInfo.WhiteBalanceInfo.WhiteBalanceState.INACTIVE
					}

					whiteBalanceInfo.state = whiteBalanceState

					result[CaptureResult.COLOR_CORRECTION_GAINS]?.let { gains ->
						whiteBalanceInfo.redGain = gains.red
						// Averages the two green gains, undoing the split made by
						// ManualWhiteBalanceFeature.
						whiteBalanceInfo.greenGain = (gains.greenOdd + gains.greenEven) / 2
						whiteBalanceInfo.blueGain = gains.blue
					}

					result[CaptureResult.COLOR_CORRECTION_TRANSFORM]?.let {
						Log.d("WHITE-BALANCE", "COLOR_CORRECTION_TRANSFORM $it")

						// A fresh array for each result, so snapshots stored earlier keep their
						// own matrix and are not changed by later results.
						val matrix = Array(9) { Rational.ZERO }
						it.copyElements(matrix, 0)
						whiteBalanceInfo.transformMatrix = matrix
					}
				}

				// E - Focus
				val afRegion = result[CaptureResult.CONTROL_AF_REGIONS]
				// Focus regions are only logged here; they are stored below with the other
				// regions.
				if (afRegion != null)
				{
					for (rectangle in afRegion)
					{
						val x = rectangle.x
						val y = rectangle.y
						val width = rectangle.width
						val height = rectangle.height
						Log.d(
							"focus",
							"point is x:$x y:$y width:$width height:$height"
						)
					}
				}

				// D - Exposure and white balance regions
				val autoFocusRegion = result[CaptureResult.CONTROL_AE_REGIONS]
				val autoWhiteBalanceRegion = result[CaptureResult.CONTROL_AWB_REGIONS]
				// RegionsInfo receives the AF, AE and AWB regions in that order.
				info.regions = FrameInfo.RegionsInfo(afRegion, autoFocusRegion, autoWhiteBalanceRegion)

				// F - Iso
				info.iso = result[CaptureResult.SENSOR_SENSITIVITY]

				// Metadata for frame metadata
				result[CaptureResult.SENSOR_TIMESTAMP]?.let {
					info.timestamp = it
					// Copies nested info objects so later in-place updates to frameInfo do not
					// alter this stored entry.
					metadataByTimestamp[it] = FrameInfo(
						info.toneMapping,
						info.edgeEnhancement,
						info.noiseReduction,
						info.isFlashOn,
						info.exposureInfo?.run { FrameInfo.ExposureInfo(minValue, maxValue, step, currentValue, exposureTime, state, 0) },
						info.whiteBalanceInfo?.run { FrameInfo.WhiteBalanceInfo(isAuto, redGain, greenGain, blueGain, transformMatrix, state, 0) },
						info.iso,
						it,
						info.regions
					)
				}

				// Both this callback and the image listener call dispatchFrame on
				// backgroundHandler, so whichever of an image and its metadata arrives second
				// completes the pair.
				dispatchFrame()
			}

			super.onCaptureCompleted(session, request, result)
		}
	}

	// endregion

	//region states
	private val stateCallback = object : CameraDevice.StateCallback()
	{

		// called when the camera is disconnected
		override fun onDisconnected(cameradevice: CameraDevice)
		{
			// Each of the three callbacks gives back the permit openCamera took before calling
			// manager.openCamera.
			cameraLock.release()
			cameradevice.close()
			cameraDevice = null
		}

		// called when camera is open
		override fun onOpened(cameradevice: CameraDevice)
		{
			// The permit is returned before any early return, so later opens and teardowns are
			// never blocked by this callback.
			cameraLock.release()
			// A teardown ran while the device was opening and released the reader.
			if (imageReader == null)
			{
				cameradevice.close()
				return
			}
			cameraDevice = cameradevice


			// wait untill surface and surfaceholder are ready to use
			if (surfaceView.holder.surface.isValid)
			{
				// Without the handler or the reader there is nothing to stream to, and the device
				// stays open until teardown.
				if (backgroundHandler == null || imageReader == null)
				{
					return
				}

				// here we check if onProgress callback is not empty
				// then we add the surface as target to the MediaRecorder
				withVideoSurface = onProgress != null

				try
				{
					// close the previous session
					captureSession?.close()
					// A device runs one session at a time, so the old one is closed before a new
					// one is built.
					captureSession = null

					previewRequestBuilder =
						cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
					val previewSurface = surfaceView.holder.surface


					val surfaces =
						if (withVideoSurface) listOf(
							previewSurface,
							imageReader!!.surface,
							recorderSurface
						)
						else listOf(previewSurface, imageReader!!.surface)


					// Every frame of the repeating request goes to each surface: preview, reader
					// and, when present, the encoder.
					surfaces.forEach { previewRequestBuilder.addTarget(it) }

					// setup the preset builder
					cameraCharacteristics?.let { characteristic ->
						if (config.linearToneMap)
						{
							previewRequestBuilder.applyToneMap(characteristic)
						}

						if (config.disableEdge)
						{
							if (characteristic.supportsEdge())
							{
								previewRequestBuilder.set(
									CaptureRequest.EDGE_MODE,
									CaptureRequest.EDGE_MODE_OFF
								)
							}
							else
							{
								Log.e("CAM2", "edge not supported")
							}
						}

						if (config.disableNoiseReduction)
						{
							if (characteristic.supportsNoiseReduction())
							{
								previewRequestBuilder.set(
									CaptureRequest.NOISE_REDUCTION_MODE,
									CaptureRequest.NOISE_REDUCTION_MODE_OFF
								)
							}
							else
							{
								Log.e("CAM2", "noise not supported")
							}
						}

						if (config.toneCurve)
						{
							previewRequestBuilder.applyTonemapCurve(characteristic)
						}
					}

					// The configured callback rechecks the surface, handler and reader because
					// teardown may run while the session is being configured; in that case the
					// session is not kept.
					cameraDevice?.createCaptureSessionCompat(
						surfaces,
						backgroundHandler!!,
						physicalCameraIds
					) { session ->
						if (surfaceView.holder.surface.isValid && backgroundHandler != null && imageReader != null)
						{
							captureSession = session
							captureSession?.setRepeatingRequest(
								previewRequestBuilder.build(),
								captureCallback,
								backgroundHandler
							)
						}
					}
				}
				catch (e: CameraAccessException)
				{
					// Only CameraAccessException is caught here; the error goes to the onError
					// listener.
					onError?.onCameraError(e)
				}
			}
		}

		// called in case of error
		override fun onError(cameradevice: CameraDevice, i: Int)
		{
			cameraLock.release()
			cameradevice.close()
			cameraDevice = null
			onError?.onCameraError(Exception("camera error $i"))
		}
	}

	private fun dispatchFrame()
	{
		// Example: keys {100, 133, 166} and an image at 133 deliver the pair and leave {166}; an
		// image at 90 with only 100 stored is dropped, since its metadata is gone; an image at 200
		// waits for its result.
		pendingImage?.let { image ->

			val metadata = metadataByTimestamp[image.timestamp]

			if (metadata == null)
			{
				// this requires a new frame to be captured
				if (metadataByTimestamp.keys.any { it > image.timestamp })
				{
					Log.i(
						"FRAME_TIMESTAMPS",
						"Frame timestamp (${image.timestamp}) is smaller than metadata map timestamps -> need new frame"
					)

					needsNewFrame = true
					pendingImage?.close()
					pendingImage = null
					return
				}
			}

			if (metadata == null)
			{
				Log.i(
					"FRAME_TIMESTAMPS",
					"No metadata for image timestamp yet! (${image.timestamp})"
				)
			}
			else
			{
				// we found a pair -> lets send it!
				Log.i(
					"FRAME_TIMESTAMPS",
					"Found a pair of frame and metadata (${image.timestamp}) -> calling frames callback"
				)

				// The image is closed right after this call returns, so the listener must finish
				// with it or copy it inside the callback.
				onFrame?.onFrameAvailable(image, sensorDegrees, Size(surfaceView.width, surfaceView.height), metadata)

				pendingImage?.close()
				pendingImage = null

				// keep only the metadata newer than the delivered frame
				metadataByTimestamp = metadataByTimestamp.filterKeys { it > metadata.timestamp }.toMutableMap()
			}
		}
	}
	// endregion

	@SuppressLint("MissingPermission")
	fun openCamera(width: Int, height: Int)
	{
		// With no activity or a finishing one there is no CameraManager to ask and no permit is
		// taken.
		if (activityRef == null || activityRef!!.isFinishing)
		{
			return
		}
		try
		{
			// Blocks the calling thread for up to 2500 ms; on timeout nothing is opened and the
			// error is reported.
			if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS))
			{
				onError?.onCameraError(RuntimeException("Time out waiting to lock camera opening."))
				return
			}

			// region choose a camera and set MediaRecorder
			val manager = activityRef!!.getSystemService(Context.CAMERA_SERVICE) as CameraManager

			// The first camera that passes every check is opened and the loop ends with return, so
			// at most one camera opens per call.
			for (cameraID in manager.cameraIdList)
			{
				val characteristic = manager.getCameraCharacteristics(cameraID)

				// skip cameras without a flash unit
				val flashAvailable = characteristic[CameraCharacteristics.FLASH_INFO_AVAILABLE] ?: continue
				if (!flashAvailable)
				{
					continue
				}

				// skip front cameras
				val cameraDirection =
					characteristic[CameraCharacteristics.LENS_FACING] ?: continue
				if (cameraDirection == CameraCharacteristics.LENS_FACING_FRONT)
				{
					continue
				}

				// we need to grab physical ids from here
				if (characteristic.supportsLogicalMultiCamera() && characteristic.physicalCameraIds.size > 1)
				{
					characteristic.physicalCameraIds.forEach {
						val characteristics = manager.getCameraCharacteristics(it)
						val hasResolution = characteristics.supportsYuvSize()

						if (hasResolution)
						{
							physicalCameraIds.add(it)

						}
						Log.d("CAM2", "physicalCameraId $it size is: $hasResolution")
					}
				}

				val map =
					characteristic[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP] ?: continue

				// A camera failing this check ends the search with NotSupportedException rather
				// than trying the next camera.
				if (CameraUtilsKt.isNonLegacyHardware(manager, cameraID))
				{
					sensorDegrees = characteristic.getSensorOrientationDegrees()

					sensorOrientation = characteristic[CameraCharacteristics.SENSOR_ORIENTATION] ?: 0

					// setup the sizes
					videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder::class.java))
					previewSize = chooseOptimalSize(
						map.getOutputSizes(SurfaceTexture::class.java),
						width,
						height,
						1920,
						1080,
						videoSize
					)

					// region surfaceview setup
					// swap width / height when the sensor is rotated
					if (characteristic.isSensorOrientationSwapped(
							sensorDegrees
						)
					)
					{
						// When the sensor is rotated against the display, the view gets
						// height:width, so 1920x1080 becomes 1080:1920.
						surfaceView.setAspectRatio(previewSize.height, previewSize.width)
					}
					else
					{
						surfaceView.setAspectRatio(previewSize.width, previewSize.height)
					}
					// endregion

					imageReader = ImageReader.newInstance(
						1920,
						1080,
						ImageFormat.YUV_420_888,
						3
					)

					imageReader!!.setOnImageAvailableListener(
						{
							// acquireLatestImage returns null when nothing is queued, and then
							// nothing changes.
							val image = it?.acquireLatestImage() ?: return@setOnImageAvailableListener

							// an older image still waiting for its metadata is dropped
							pendingImage?.close()
							// save latest image
							pendingImage = image

							// notify there is a new frame
							dispatchFrame()
						},
						backgroundHandler
					)

					// start the camera here
					manager.openCamera(cameraID, stateCallback, null)

					// Stored before onOpened can run, which reads it when building the request.
					cameraCharacteristics = characteristic

					// Built only on the first open; later reopens keep the existing object and its
					// last values.
					if (frameInfo == null)
					{
						val tonemapping = if (config.linearToneMap && isSupported(CameraRequestType.ToneMap))
						{
							FrameInfo.ToneMapping.LINEAR
						}
						else
						{
							FrameInfo.ToneMapping.DEFAULT
						}
						val edgeEnhancement =
							if (config.disableEdge) FrameInfo.EdgeEnhancement.OFF else null
						val noiseReduction =
							if (config.disableNoiseReduction) FrameInfo.NoiseReduction.OFF else null
						// On the first open the builder does not exist yet, so flash starts as
						// off.
						val isFlashOn =
							::previewRequestBuilder.isInitialized
								&& previewRequestBuilder[CaptureRequest.FLASH_MODE] == CaptureRequest.FLASH_MODE_TORCH

						val exposureRange =
							characteristic[CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE]
						val exposureSteps =
							characteristic[CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP]?.toFloat()

						val exposureInfo = if (characteristic.supportsAutoExposure()
							&& exposureRange != null && exposureSteps != null
						)
						{
							// Bounds in EV truncated to Int: with a 1/6 step and range [-12, 12]
							// they become -2 and 2.
							FrameInfo.ExposureInfo(
								(exposureSteps * exposureRange.lower).toInt(),
								(exposureSteps * exposureRange.upper).toInt(),
								exposureSteps,
								0f,
							)
						}
						else
						{
							null
						}

						val whiteBalanceInfo =
							if (characteristic.supportsManualWhiteBalance()) FrameInfo.WhiteBalanceInfo(true, 1f, 1f, 1f, null) else null

						frameInfo = FrameInfo(
							tonemapping,
							edgeEnhancement,
							noiseReduction,
							isFlashOn,
							exposureInfo,
							whiteBalanceInfo,
							null, 0L, null
						)
					}
				}
				else
				{
					cameraLock.release()
					onError?.onCameraError(NotSupportedException("no support"))
					return
				}

				return
			}
			// No camera passed the checks, so no state callback will give the permit back.
			cameraLock.release()
		}
		catch (e: CameraAccessException)
		{
			// Each catch except the interrupted one gives back the permit taken above, because no
			// state callback will.
			cameraLock.release()
			Log.e("CAM2", "Cannot access the camera.")
			ErrorReporter.report(
				CameraErrorException(
					e.message.toString(),
					"CAM2 - Couldn't access camera"
				)
			)
			onError?.onCameraError(e)
		}
		catch (e: NullPointerException)
		{
			cameraLock.release()
			Log.e("CAM2", "Camera2API not supported")
			onError?.onCameraError(e)
		}
		catch (e: InterruptedException)
		{
			Log.e("CAM2", "Interrupted while trying to lock camera opening")
			ErrorReporter.report(
				CameraErrorException(
					e.message.toString(),
					"CAM2 - Interrupted while locking camera"
				)
			)
			onError?.onCameraError(e)
		}
	}

	// recoding video
	override fun setRecording(k: Boolean)
	{
		//region record video
		isClosed = k
		if (k)
		{
			// this applies for the video recording
			if (cameraDevice == null || !surfaceView.holder.surface.isValid
				|| backgroundHandler == null || imageReader == null
			)
			{
				return
			}
			try
			{
				// Changes the builder only; the running repeating request keeps its old mode until
				// a new request is built from it.
				previewRequestBuilder[CaptureRequest.CONTROL_AF_MODE] = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO
				// A new recorder is made for each recording and bound to the shared persistent
				// surface.
				recorder = createRecorder(recorderSurface)
				recorder.apply {

					// Both listeners only log what they receive.
					setOnErrorListener { mr: MediaRecorder?, what: Int, extra: Int ->
						fun onMediaRecorderError(
							mr: MediaRecorder?,
							what: Int,
							extra: Int
						)
						{
							Log.e("CAM2", "MediaRecorderError: $what $extra")
						}
						onMediaRecorderError(mr, what, extra)
					}
					setOnInfoListener { mr: MediaRecorder?, what: Int, extra: Int ->
						fun onMediaRecorderInfo(
							mr: MediaRecorder?,
							what: Int,
							extra: Int
						)
						{
							Log.e("CAM2", "MediaRecorderInfo: $what $extra")
						}
						onMediaRecorderInfo(mr, what, extra)
					}
					prepare()
					start()
				}
			}
			catch (e: CameraAccessException)
			{
				Log.e("CAM2", e.toString())
				onError?.onCameraError(e)
			}
			catch (e: IOException)
			{
				Log.e("CAM2", e.toString())
				onError?.onCameraError(e)
			}
			catch (e: IllegalStateException)
			{
				// An IllegalStateException is logged but not passed to onError.
				Log.e("CAM2", e.toString())
			}
		}
		else
		{
			// Frames stop being delivered before capture is halted and the recorder stopped.
			onFrame = null
			try
			{
				// Repeating capture is stopped and in-flight captures aborted before the recorder
				// stops.
				captureSession?.stopRepeating()
				captureSession?.abortCaptures()
				// Posted to the background handler so the preview restarts, with auto focus, after
				// the abort and on the thread that handles results.
				backgroundHandler?.post {
					// this applies for the image streaming
					previewRequestBuilder[CaptureRequest.CONTROL_AF_MODE] = CaptureRequest.CONTROL_AF_MODE_AUTO
					captureSession?.setRepeatingRequest(
						previewRequestBuilder.build(),
						captureCallback,
						backgroundHandler
					)
				}
				recorder.apply {
					// MediaRecorder.stop throws a RuntimeException when no valid data was
					// recorded; that case is reported as CorruptedVideoFile below.
					stop()
					reset()
					setOnInfoListener(null)
					setOnErrorListener(null)
					release()
				}

				Log.i("CAM2", "Video saved at: $videoPath")

				// here we notify that the video is saved and ready
				onProgress?.invoke(
					videoPath, computeDisplayOrientation(
						activityRef!!,
						sensorOrientation
					)
				)

				onProgress = null
				// Turns the torch off and resubmits the preview request through the usual feature
				// path.
				addListeners(CameraFeature.TorchFeature(false))
			}
			catch (e: CameraAccessException)
			{
				e.printStackTrace()
			}
			catch (e: RuntimeException)
			{
				onError?.onCameraError(
					CorruptedVideoFile(e.message ?: "")
				)
				Log.e("CAM2", "Video error at: ${e.message}")
			}
		}
		//endregion
	}

	// region lifecycle calls
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	fun resumeCamera()
	{
		Log.i("CAM2", "================================>>>> lifecycle owner RESUMED")

		// A new thread per resume, paired with stopBackgroundThread on pause.
		backgroundThread = HandlerThread("CameraBackground").also { it.start() }
		backgroundHandler = backgroundThread?.let { Handler(it.looper) }

		// Posting waits for the view's layout; if the surface is not ready yet, surfaceCallback
		// opens the camera once it is created.
		surfaceView.post {
			if (!surfaceView.holder.surface.isValid)
			{
				surfaceView.holder.addCallback(surfaceCallback)
			}
			else
			{
				openCamera(surfaceView.width, surfaceView.height)
			}
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	fun stopCamera()
	{
		Log.i("CAM2", "================================>>>> lifecycle owner PAUSED")
		// The thread stops first, then the device and reader are closed; removing the observer
		// means bindSurface must be called again before the next resume.
		stopBackgroundThread()
		closeCameraResources()
		activityRef?.lifecycle?.removeObserver(this)
	}
	// endregion

	// region helpers

	private fun stopBackgroundThread()
	{
		// quitSafely lets queued messages run before the looper ends, and join waits for that; the
		// references are cleared only when join completes.
		backgroundThread?.quitSafely()
		try
		{
			backgroundThread?.join()
			backgroundThread = null
			backgroundHandler = null
		}
		catch (e: InterruptedException)
		{
			Log.e("CAM2", e.toString())
			onError?.onCameraError(e)
		}
	}

	private fun closeCameraResources()
	{
		// Listeners are cleared first, so nothing reaches them during teardown, including from the
		// recording stop below.
		onFrame = null
		onProgress = null
		onError = null

		if (isClosed)
		{
			setRecording(false)
		}


		var locked = false
		try
		{
			// The open callbacks come on the main looper, where this runs, so an open still holding
			// the permit cannot finish while this waits. The permit is taken only when free and
			// then returned in finally; onOpened closes a device that opens after this teardown.
			locked = cameraLock.tryAcquire()
			// and clear image reader
			releaseImageResources()
			// The session is closed before the device that owns it.
			captureSession?.close()
			captureSession = null

			cameraDevice?.close()
			cameraDevice = null

			// release video recorder if surface was part of it
			if (withVideoSurface)
			{
				// withVideoSurface is true once recorderSurface has been created. Only then are
				// the recorder, if a recording made one, and its persistent surface released.
				if (::recorder.isInitialized) recorder.apply {
					// Listeners are detached before release so no callback reaches a released
					// recorder.
					setOnInfoListener(null)
					setOnErrorListener(null)
					release()
				}
				// Releases the persistent surface created by recorderSurface.
				recorderSurface.release()
			}
		}
		catch (e: InterruptedException)
		{
			throw RuntimeException("Interrupted while trying to lock camera closing.", e)
		}
		finally
		{
			// The permit is returned only when this call took it.
			if (locked) cameraLock.release()
		}
	}
	// endregion

}
