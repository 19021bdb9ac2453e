/*
 * Packs one of many deferred actions into a single Runnable. Each public constructor fixes an
 * opcode and stores a receiver object and one argument, and run() switches on the opcode, casts
 * both fields back to their real types and performs that action. The actions cover ExoPlayer
 * playback bookkeeping and listener forwarding, finishing a scheduled job, component provider
 * wiring, a countdown gate, and a camera exam flow that turns rectifier results into camera
 * commands, collected frames, step changes and an upload. Instances hold no state beyond their
 * three final fields. Opcode 19 builds an opcode 20 instance as the end action of a fade, so the
 * two run in that order.
 */
package unnamed

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.SystemClock
import android.util.Rational
import android.util.Size
import android.view.Surface
import android.view.View
import android.widget.Button
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.vision.barcode.Barcode
import io.healthy.core.algo.AlgoIssue
import io.healthy.core.camera.CameraConfig
import io.healthy.core.camera.Frame
import io.healthy.core.exam.ExamUploadCallback
import io.healthy.dip.camera.CameraActivity
import io.healthy.dip.questionnaire.form_view.FormLayout
import io.healthy.shared.camera.AutoFitSurfaceView
import io.healthy.urine.model.State
import java.util.Arrays
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * The constructor used decides which branch of run() executes, so the casts in run() hold only
 * because each constructor pairs its opcode with fixed parameter types.
 */
class DispatchRunnable : Runnable {
    /**
     * Selects the branch in run(); set once by the constructor and never changed.
     */
    @JvmField
    val opcode: Int
    /**
     * Receiver of the action: the object whose state or listener the branch works on. Exposed as a
     * JVM field together with argument.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    private constructor(opcode: Int, target: Any?, argument: Any?) {
        this.opcode = opcode
        this.target = target
        this.argument = argument
    }

    constructor(helper: androidx.constraintlayout.motion.widget.c, viewArr: Array<View>) : this(0, helper, viewArr)

    constructor(service: JobInfoSchedulerService, parameters: JobParameters) : this(1, service, parameters)

    constructor(player: PlayerImpl, update: PlayerInternal.PlaybackInfoUpdate) : this(2, player, update)

    constructor(internal: PlayerInternal, message: PlayerMessage) : this(3, internal, message)

    /**
     * Overloads are resolved from the static types at the call site, so a String decoder name
     * gives opcode 4 with this dispatcher type but opcode 11 with a
     * VideoEventListener.EventDispatcher.
     */
    constructor(dispatcher: com.google.android.exoplayer2.audio.b.a, decoderName: String) : this(4, dispatcher, decoderName)

    constructor(reference: DefaultDrmSessionManager.d, format: Format) : this(5, reference, format)

    constructor(gate: CountdownGate, runnable: Runnable) : this(6, gate, runnable)

    constructor(period: com.google.android.exoplayer2.source.l, seekMap: SeekMap) : this(8, period, seekMap)

    constructor(tracker: NetworkTypeTracker, listener: NetworkTypeTracker.Listener) : this(9, tracker, listener)

    /**
     * Opcodes 10, 11 and 12 share a receiver type and differ only in the argument type: VideoSize,
     * String or Exception.
     */
    constructor(dispatcher: VideoEventListener.EventDispatcher, videoSize: VideoSize) : this(10, dispatcher, videoSize)

    constructor(dispatcher: VideoEventListener.EventDispatcher, decoderName: String) : this(11, dispatcher, decoderName)

    constructor(dispatcher: VideoEventListener.EventDispatcher, error: Exception) : this(12, dispatcher, error)

    constructor(view: SphericalGLSurfaceView, surfaceTexture: SurfaceTexture) : this(13, view, surfaceTexture)

    constructor(provider: DeferredProvider<*>, newProvider: ComponentProvider<*>) : this(14, provider, newProvider)

    constructor(lazySet: LazyProviderSet<*>, provider: ComponentProvider<*>) : this(15, lazySet, provider)

    constructor(entry: Map.Entry<*, *>, event: PublishedEvent) : this(16, entry, event)

    constructor(listener: FrameRectifier.Listener, result: RectifyResult) : this(17, listener, result)

    constructor(activity: CameraActivity, preview: AutoFitSurfaceView) : this(19, activity, preview)

    constructor(loadingView: View, activity: CameraActivity) : this(20, loadingView, activity)

    constructor(onDone: (String?) -> Unit, barcode: Barcode) : this(21, onDone, barcode)

    constructor(fragment: QuestionDialogFragment, answer: Answer) : this(23, fragment, answer)

    constructor(fragment: QuestionDialogFragment, errors: Map<String, String>) : this(24, fragment, errors)

    /**
     * Opcode 28 is handled by the else branch of run(), which also catches any opcode that no
     * branch above lists.
     */
    constructor(flag: Ref.BooleanRef, func: () -> Unit) : this(28, flag, func)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch returns on its own, and the one branch that ends without a return rethrows,
        // so control never falls out of the when.
        when (opcode) {
            0 -> {
                val helper = target as androidx.constraintlayout.motion.widget.c
                val viewArr = argument as Array<View>
                // A key of -1 disables that step. Otherwise every view gets the current
                // System.nanoTime() stored under tag key p.
                if (helper.p != -1) {
                    for (view in viewArr) {
                        view.setTag(helper.p, System.nanoTime())
                    }
                }
                // Each view's tag under key q is cleared to null. This runs separately from the p
                // step, so either, both or neither can apply.
                if (helper.q != -1) {
                    for (view in viewArr) {
                        view.setTag(helper.q, null)
                    }
                }
                return
            }
            1 -> {
                val jobInfoSchedulerService = target as JobInfoSchedulerService
                val jobParameters = argument as JobParameters
                // Passing false tells JobScheduler the job is done and needs no reschedule.
                jobInfoSchedulerService.jobFinished(jobParameters, false)
                return
            }
            2 -> {
                val player = target as PlayerImpl
                val update = argument as PlayerInternal.PlaybackInfoUpdate
                // Acknowledgements are counted down first. Updates are applied only once the count
                // reaches zero, so with 3 pending and an update carrying 2, nothing is published
                // until a later update brings it to 0.
                player.pendingOperationAcks -= update.operationAcks
                val pendingAcks = player.pendingOperationAcks
                // Discontinuity and play-when-ready reasons are recorded even while acks are still
                // pending, so a later update that brings the count to zero publishes them.
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason
                    player.pendingDiscontinuity = true
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason
                }
                if (pendingAcks == 0) {
                    val timeline = update.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one drops the masked window
                    // index and position, as they no longer point into anything.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1
                        player.maskingWindowPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // The cast assumes a non-empty update timeline is a PlaylistTimeline. Its
                        // child timelines are matched to media source holders by index, and the
                        // assertion requires the two lists to have equal length.
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        com.google.android.exoplayer2.util.a.d(timelines.size == player.mediaSourceHolders.size)
                        for (index in timelines.indices) {
                            player.mediaSourceHolders[index].timeline = timelines[index]
                        }
                    }
                    // Holds the sentinel value also used on the no-discontinuity path, so
                    // updatePlaybackInfo gets it whenever no position is computed.
                    var discontinuityPositionMs = -9223372036854775807L
                    val discontinuity: Boolean
                    if (player.pendingDiscontinuity) {
                        // A pending discontinuity is reported only if the period changed or the
                        // requested content position differs from the current position; otherwise
                        // the flag is simply cleared below.
                        discontinuity = if (update.playbackInfo.periodId != player.playbackInfo.periodId ||
                            update.playbackInfo.requestedContentPositionUs != player.playbackInfo.positionUs
                        ) {
                            true
                        } else {
                            false
                        }
                        if (discontinuity) {
                            // Content periods in a non-empty timeline have their period position
                            // converted to a window position. Ads and empty timelines pass the
                            // requested content position through unchanged.
                            if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                                val info = update.playbackInfo
                                discontinuityPositionMs = player.periodPositionToWindowPosition(
                                    timeline,
                                    info.periodId,
                                    info.requestedContentPositionUs
                                )
                            } else {
                                discontinuityPositionMs = update.playbackInfo.requestedContentPositionUs
                            }
                        }
                    } else {
                        discontinuityPositionMs = -9223372036854775807L
                        discontinuity = false
                    }
                    // Cleared before publishing so the same discontinuity is not reported by the
                    // next update.
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        1,
                        player.pendingPlayWhenReadyChangeReason,
                        false,
                        discontinuity,
                        player.pendingDiscontinuityReason,
                        discontinuityPositionMs,
                        -1
                    )
                }
                return
            }

            3 -> {
                val internal = target as PlayerInternal
                val payload = argument as PlayerMessage
                try {
                    // Runs on whatever thread executes this runnable. A playback exception is
                    // logged under TAG and then rethrown unchecked, so it propagates out of run().
                    internal.deliverMessage(payload)
                    return
                } catch (e: ExoPlaybackException) {
                    com.google.android.exoplayer2.util.e.b(TAG, "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            4 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.b.a
                val decoderName = argument as String
                // Forwards the decoder name to listener b unchanged.
                val listener = dispatcher.b
                listener.R(decoderName)
                return
            }
            5 -> {
                val reference = target as DefaultDrmSessionManager.d
                val format = argument as Format
                val defaultDrmSessionManager = reference.`this$0`
                // The work happens only when p is non-zero and i is unset. requireNonNull throws
                // NullPointerException if t is null, before d is called.
                if (defaultDrmSessionManager.p != 0 && !reference.i) {
                    val looper: Looper = Objects.requireNonNull(defaultDrmSessionManager.t)
                    reference.h = defaultDrmSessionManager.d(
                        looper,
                        reference.g,
                        format,
                        false
                    )
                    // The reference is added to n only after h is assigned, inside the same
                    // condition.
                    reference.`this$0`.n.add(reference)
                }
                return
            }
            6 -> {
                val gate = target as CountdownGate
                val runnable = argument as Runnable
                // The whole countdown runs under the gate's lock. A released gate ignores further
                // calls.
                synchronized(gate.lock) {
                    if (!gate.isReleased) {
                        // Each call uses up one count. Starting from 2, the first call leaves 1
                        // and does nothing, the second reaches 0 and runs the runnable, and a
                        // third would reach -1 and fail the gate.
                        val remaining = gate.remaining - 1
                        gate.remaining = remaining
                        if (remaining <= 0) {
                            if (remaining < 0) {
                                gate.fail(IllegalStateException())
                            } else {
                                // Completion is marked before the runnable runs, so a throwing
                                // runnable fails a gate that is already marked complete. An
                                // IllegalStateException is passed through as it is; any other
                                // Exception is wrapped in one.
                                gate.markCompleted()
                                try {
                                    runnable.run()
                                } catch (e3: IllegalStateException) {
                                    gate.fail(e3)
                                } catch (e4: Exception) {
                                    gate.fail(IllegalStateException(e4))
                                }
                            }
                        }
                    }
                }
                return
            }
            8 -> {
                val period = target as com.google.android.exoplayer2.source.l
                val seekMap = argument as SeekMap
                // The supplied seek map is used only when x is null; otherwise E gets an
                // unseekable map carrying the sentinel duration, whatever the supplied map says.
                period.E = if (period.x == null) {
                    seekMap
                } else {
                    SeekMap.Unseekable(-9223372036854775807L, 0L)
                }
                period.H = seekMap.getDurationUs()
                period.I =
                    period.N == -1L && seekMap.getDurationUs() == -9223372036854775807L
                period.J =
                    if (period.I) 7 else 1
                (period.m as com.google.android.exoplayer2.source.m).u(
                    period.H,
                    seekMap.isSeekable(),
                    period.I
                )
                if (!period.B) {
                    period.x()
                }
                return
            }
            9 -> {
                val tracker = target as NetworkTypeTracker
                val listener = argument as NetworkTypeTracker.Listener
                // The network type is read under the tracker's lock, but the listener is called
                // after the lock is released, so it may run its own code without holding it.
                val networkType = synchronized(tracker.lock) {
                    tracker.networkType
                }
                listener.onNetworkTypeChanged(networkType)
                return
            }
            10 -> {
                val dispatcher = target as VideoEventListener.EventDispatcher
                val videoSize = argument as VideoSize
                // Opcodes 10, 11 and 12 only forward their argument to the dispatcher's listener,
                // each to a different callback.
                val listener = dispatcher.listener
                listener.onVideoSizeChanged(videoSize)
                return
            }
            11 -> {
                val dispatcher = target as VideoEventListener.EventDispatcher
                val decoderName = argument as String
                val listener = dispatcher.listener
                listener.onDecoderReleased(decoderName)
                return
            }
            12 -> {
                val dispatcher = target as VideoEventListener.EventDispatcher
                val exc = argument as Exception
                val listener = dispatcher.listener
                listener.onCodecError(exc)
                return
            }
            13 -> {
                val sphericalGLSurfaceView = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                // The old texture and surface are kept so they can be released after the swap.
                val surfaceTexture2 = sphericalGLSurfaceView.m
                val surface2 = sphericalGLSurfaceView.n
                val surface3 = Surface(surfaceTexture)
                // Fields are replaced before listeners are told, so any listener that reads back
                // from the view sees the new surface.
                sphericalGLSurfaceView.m = surfaceTexture
                sphericalGLSurfaceView.n = surface3
                for (listener in sphericalGLSurfaceView.g) {
                    listener.e(surface3)
                }
                // Old resources are released only after every listener has switched to the new
                // surface. Either may be null on the first call, so both are released null-safely.
                surfaceTexture2?.release()
                surface2?.release()
                return
            }
            14 -> {
                val provider = target as DeferredProvider<Any?>
                val newProvider = argument as ComponentProvider<Any?>
                // A provider can be filled in only once. A second call finds a non-empty delegate
                // and throws before any state changes.
                if (provider.delegate !== ProviderDefaults.EMPTY_PROVIDER) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The pending handler is taken and cleared, and the delegate is set, under the
                // provider's monitor. The handler is then notified outside the lock.
                val handler = synchronized(provider) {
                    val pending = provider.handler
                    provider.handler = null
                    provider.delegate = newProvider
                    pending
                }
                handler.onAvailable(newProvider)
                return
            }
            15 -> {
                val lazySet = target as LazyProviderSet<Any?>
                val provider = argument as ComponentProvider<Any?>
                synchronized(lazySet) {
                    // Until values exists, providers are queued in pendingProviders. Once it
                    // exists, each provider's value is fetched right away and added.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider)
                    } else {
                        lazySet.values.add(provider.get())
                    }
                }
                return
            }
            17 -> {
                val listener = target as FrameRectifier.Listener
                val result = argument as RectifyResult
                // The listener is cast to ExamRectifyListener to reach its controller. Any other
                // Listener type makes this cast throw.
                val controller = (listener as ExamRectifyListener).controller
                val calibratorPoints = controller.currentFrame.calibratorPoints
                controller.calibratorPoints = calibratorPoints
                controller.updateState()
                AppLog.debug("Processing rectify results")
                // Only checks that a clock exists; the time itself is read straight from
                // SystemClock.
                Objects.requireNonNull(controller.clock)
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // results past the end of the histogram are counted in its last slot
                val slot = if (result.code < controller.resultHistogram[controller.stepIndex].lastIndex) {
                    result.code + 1
                } else {
                    controller.resultHistogram[controller.stepIndex].lastIndex
                }
                controller.resultHistogram[controller.stepIndex][slot]++
                if (controller.firstResultTime == 0L) {
                    controller.firstResultTime = elapsedRealtime
                }
                if (controller.firstResultTime != 0L) {
                    controller.resultTotals[slot]++
                }
                // Steps without a timeout never time out. The elapsed time uses the wall clock,
                // matching stepStartTime, which is also set from System.currentTimeMillis().
                val timeout = controller.currentStep().timeoutMs
                val timedOut = if (timeout != null) {
                    System.currentTimeMillis() - controller.stepStartTime > timeout.toLong()
                } else {
                    false
                }
                // Retry path: not timed out, and either a non-zero code or an invalid frame. The
                // else path takes both a timeout and a valid frame with code 0.
                if (!timedOut && (result.code != 0 || !controller.currentFrame.isValid)) {
                    AppLog.debug("Frame is invalid")
                    if (!controller.currentFrame.isValid) {
                        AppLog.debug("Ignoring algo result -> frame is not valid")
                    } else {
                        val commands = ArrayList<CameraCommand>()
                        // Manual exposure correction applies only when the algorithm does not
                        // drive exposure, and only after adjustmentDelay has passed since the
                        // first result.
                        if (!(controller.stateHolder.value as State).settings.algoExposure) {
                            val firstResultTime = controller.firstResultTime
                            if (firstResultTime > 0L && elapsedRealtime - firstResultTime > controller.adjustmentDelay) {
                                // slot of the result seen most often so far
                                var maxIndex = 0
                                var maxCount = 0
                                // Strict comparison keeps the earliest slot on ties. If every
                                // total is zero, maxIndex stays 0, dominantCode becomes -1, and
                                // neither correction applies.
                                for (index in controller.resultTotals.indices) {
                                    if (maxCount < controller.resultTotals[index]) {
                                        maxCount = controller.resultTotals[index]
                                        maxIndex = index
                                    }
                                }
                                AppLog.info("Max index is $maxIndex")
                                AppLog.info("Max qcr " + (controller.resultTotals.size - 1))
                                // Subtracting one undoes the slot shift, giving back the result
                                // code.
                                val dominantCode = maxIndex - 1
                                // The code logged as darkness raises the step's exposure by 0.1,
                                // capped at 1.0: from 0.95 it would reach 1.05 and is stored as
                                // 1.0.
                                if (dominantCode == 10) {
                                    AppLog.info("Compensating for darkness")
                                    val step = controller.currentStep()
                                    val exposure = step.exposure + 0.1f
                                    step.exposure = if (1.0f > exposure) exposure else 1.0f
                                    val value = CameraUtils.exposureFor(controller.cameraConfig, controller.currentStep().exposure)
                                    commands.add(CameraCommand.SetExposure(value))
                                } else if (dominantCode == 3) {
                                    // The code logged as brightness lowers exposure by 0.1,
                                    // floored at -1.0: from -0.95 it is stored as -1.0. The
                                    // command uses the clamped step value converted through the
                                    // camera config.
                                    AppLog.info("Compensating for brightness")
                                    val step = controller.currentStep()
                                    val exposure = step.exposure - 0.1f
                                    step.exposure = if (-1.0f < exposure) exposure else -1.0f
                                    val value = CameraUtils.exposureFor(controller.cameraConfig, controller.currentStep().exposure)
                                    commands.add(CameraCommand.SetExposure(value))
                                }
                                // The pause is requested whenever the adjustment window has
                                // passed, whether or not a correction was queued.
                                controller.delayProcessing(1000L)
                            }
                        }
                        // Only detailed results carry guide state, exposure and white balance.
                        // When algoExposure is on, the result's exposure is sent as given.
                        if (result is RectifyResult.Detailed) {
                            controller.guideState = result.guideState
                            if ((controller.stateHolder.value as State).settings.algoExposure) {
                                commands.add(CameraCommand.SetExposure(result.exposure))
                            }
                            val whiteBalance = result.whiteBalance
                            if ((controller.stateHolder.value as State).settings.algoWhiteBalance && whiteBalance != null) {
                                var command: CameraCommand? = null
                                // Three cases. useAuto also resets the stored config to non-manual
                                // white balance. Non-manual switches to auto without touching the
                                // config. Manual sends a command only when both gains and
                                // transform are present, and otherwise sends nothing.
                                if (whiteBalance.useAuto) {
                                    controller.cameraConfig?.wb = CameraConfig.WhiteBalance(isManual = false)
                                    command = CameraCommand.AutoWhiteBalance
                                } else if (!whiteBalance.isManual) {
                                    command = CameraCommand.AutoWhiteBalance
                                } else {
                                    val gains = whiteBalance.gains
                                    if (gains != null) {
                                        val transform = whiteBalance.transform
                                        if (transform != null) {
                                            // the transform holds numerator/denominator pairs
                                            val rationals = Array(transform.size / 2) { index ->
                                                Rational(transform[index * 2], transform[index * 2 + 1])
                                            }
                                            command = CameraCommand.ManualWhiteBalance(gains[0], gains[1], gains[2], rationals)
                                        }
                                    }
                                }
                                if (command != null) {
                                    commands.add(command)
                                }
                            }
                        }
                        // All queued commands go to the view in one call, and only when there is
                        // at least one. A null examView skips it.
                        if (commands.isNotEmpty()) {
                            controller.examView?.applyCameraCommands(*commands.toTypedArray())
                        }
                    }
                    // With no issue shown, the issue is taken from this result's code once
                    // issueCheckDelay has passed since issueCheckStart. With an issue shown, it is
                    // re-evaluated only on the sixth call after the last change, when the counter
                    // goes from 5 to 6.
                    if (controller.algoIssue == null) {
                        if (elapsedRealtime - controller.issueCheckStart > controller.issueCheckDelay) {
                            controller.algoIssue = AlgoIssue.fromCode(result.code)
                            controller.issueRepeats = 0
                            controller.updateState()
                        }
                    } else if (++controller.issueRepeats > 5) {
                        val issue = AlgoIssue.fromCode(result.code)
                        if (issue !== controller.algoIssue) {
                            controller.algoIssue = issue
                            controller.issueRepeats = 0
                            controller.updateState()
                        }
                    }
                    // Every retry-path result ends by asking for another frame.
                    controller.requestNextFrame()
                } else {
                    // A timeout marks the step skipped and reports an event instead of storing a
                    // frame. A valid frame is copied, so later changes to currentFrame do not
                    // alter the stored one.
                    if (timedOut) {
                        val event = StepTimeoutEvent(result.code, controller.currentFrame.isValid)
                        EventReporter.report(EventLevel.INFO, event)
                        controller.currentStep().skipped = true
                    } else {
                        AppLog.debug("Frame is valid - adding to list")
                        controller.frames.add(Frame(controller.currentFrame))
                    }
                    // Moves on only if a step remains; on the last step the index stays put, and
                    // the frame count check below decides whether capture ends.
                    if (controller.stepIndex < controller.steps.lastIndex) {
                        controller.stepIndex++
                        controller.guideState = 10
                        controller.stepStartTime = System.currentTimeMillis()
                    }
                    // Capture is done when the stored frames equal the number of non-skipped
                    // steps. With 3 steps and one skipped by timeout, 2 frames finish it.
                    val size = controller.frames.size
                    var requiredFrames = 0
                    for (step in controller.steps) {
                        if (!step.skipped) {
                            requiredFrames++
                        }
                    }
                    if (size == requiredFrames) {
                        controller.algoIssue = null
                        controller.updateState()
                        controller.finishCapture()
                        // Without an uploader the exam only stops capturing. With one, the upload
                        // runs only if a session exam exists, but the id bookkeeping and status
                        // change happen either way.
                        val uploader = controller.uploader
                        if (uploader != null) {
                            controller.isUploading = true
                            val exam = controller.examSession.exam
                            if (exam != null) {
                                // The tone mapping description is sent only when the
                                // reportToneMapping setting is on; otherwise the upload gets null.
                                val toneMapping = controller.cameraConfig?.toneMapping
                                val toneMappingName = if (toneMapping != null) {
                                    val name = CameraUtils.describe(toneMapping)
                                    if ((controller.stateHolder.value as State).settings.reportToneMapping) name else null
                                } else {
                                    null
                                }
                                val service = uploader.service
                                // prepare() is called before uploadExam, and the same service is
                                // handed to the upload callback.
                                service.prepare()
                                service.examApi.uploadExam(
                                    controller.frames,
                                    controller.examId,
                                    controller.clientTag,
                                    exam.kitCode,
                                    exam.kitVersion,
                                    toneMappingName,
                                    ExamUploadCallback(service)
                                )
                            }
                            // The exam id is saved to preferences before the field is cleared, so
                            // the saved value is the one just uploaded.
                            controller.preferences.putPreference("CurrentExamId", controller.examId)
                            controller.examId = null
                            controller.examSession.updateStatus(Exam.Status.CLIENT_EXAM_CREATED)
                            if (controller.examView != null) {
                                AppLog.verbose("Show success view")
                                controller.examView?.showSuccess()
                                controller.progress.finish(controller.completion)
                                controller.progress.reset()
                            }
                            controller.updateState()
                        }
                    } else {
                        // More frames are needed. The issue timer restarts with a 4000 ms delay,
                        // processing pauses 2000 ms, any shown issue is cleared, and the exposure
                        // of the step that is now current is applied before the next frame is
                        // requested.
                        controller.issueCheckStart = elapsedRealtime
                        controller.issueCheckDelay = 4000L
                        controller.delayProcessing(2000L)
                        if (controller.algoIssue != null) {
                            controller.algoIssue = null
                            controller.issueRepeats = 0
                            controller.algoIssue = null
                            controller.updateState()
                        }
                        controller.examView?.applyCameraCommands(
                            CameraCommand.SetExposure(CameraUtils.exposureFor(controller.cameraConfig, controller.currentStep().exposure))
                        )
                        controller.requestNextFrame()
                    }
                }
                return
            }
            16 -> {
                val entry = target as Map.Entry<*, *>
                val event = argument as PublishedEvent
                (entry.key as EventSubscriber).onEvent(event)
                return
            }
            19 -> {
                val cameraActivity = target as CameraActivity
                val autoFitSurfaceView = argument as AutoFitSurfaceView
                // The camera info event is logged with the preview size from camera settings, not
                // with the view's size.
                cameraActivity.eventLogger.logCameraEvent(
                    false,
                    CameraEventType.CAMERA_INFO,
                    cameraActivity.cameraSettings().previewSize().width,
                    cameraActivity.cameraSettings().previewSize().height
                )
                val controller = cameraActivity.examController()
                val width = autoFitSurfaceView.width
                val height = autoFitSurfaceView.height
                val rotation = cameraActivity.cameraSettings().sensorOrientation()
                val previewSize = Size(
                    cameraActivity.cameraSettings().previewSize().width,
                    cameraActivity.cameraSettings().previewSize().height
                )
                val max = Math.max(previewSize.width, previewSize.height)
                val min = Math.min(previewSize.width, previewSize.height)
                AppLog.info("Handle preview ready")
                val rectifier = controller.rectifier
                rectifier.viewWidth = width
                rectifier.viewHeight = height
                // The preview is scaled so its short side fills the view height, and offsetX
                // centres the long side. A 1280x720 preview in a 1080x1440 view gives a scale of
                // 2.0 and an offset of (2560 - 1080) / 2 = 740.
                val scale = height.toFloat() / min
                rectifier.scale = scale
                rectifier.offsetX = (scale * max - width) / 2.0f
                rectifier.rotation = rotation
                controller.requestNextFrame()
                Objects.requireNonNull(controller.clock)
                // Starts the issue check timer now that the preview is ready.
                controller.issueCheckStart = SystemClock.elapsedRealtime()
                val loadingView = cameraActivity.loadingView
                if (loadingView != null) {
                    // The loading view fades out over 600 ms after a 350 ms delay. Its end action
                    // is an opcode 20 instance that hides it and makes the action button
                    // clickable.
                    loadingView.animate().alpha(0.0f).setDuration(600L).setStartDelay(350L).withEndAction(
                        DispatchRunnable(
                            loadingView,
                            cameraActivity
                        )
                    ).start()
                }
                return
            }
            20 -> {
                val loadingView = target as View
                val cameraActivity = argument as CameraActivity
                // GONE takes the view out of layout as well as hiding it. The button becomes
                // clickable only after the fade has ended.
                loadingView.visibility = View.GONE
                val actionButton = cameraActivity.actionButton
                if (actionButton != null) {
                    actionButton.isClickable = true
                }
                return
            }
            21 -> {
                val onDone = target as (String?) -> Unit
                val barcode = argument as Barcode
                // Forwards the barcode's h value to the callback, which accepts null.
                onDone(barcode.h)
                return
            }
            23 -> {
                val fragment = target as QuestionDialogFragment
                val answer = argument as Answer
                (fragment.view?.findViewById<View>(R.id.formWrapper) as FormLayout).showErrors(emptyMap())
                // The callback is optional; if none is set, the dialog is still dismissed.
                fragment.answerCallback?.invoke(answer)
                fragment.dialog.dismiss()
                return
            }
            24 -> {
                val fragment = target as QuestionDialogFragment
                val errors = argument as Map<String, String>
                (fragment.view?.findViewById<View>(R.id.formWrapper) as FormLayout).showErrors(errors)
                ViewUtils.show(fragment.view?.findViewById<View>(R.id.saveButton)!!)
                ViewUtils.enable(fragment.view?.findViewById<View>(R.id.saveButton)!!)
                return
            }
            else -> {
                val flag = target as Ref.BooleanRef
                val func = argument as () -> Unit
                // The flag is set before the function runs, so it stays true even if the function
                // throws.
                flag.element = true
                func()
                return
            }
        }
    }

    companion object {
        /**
         * Log tag used only by the message-delivery failure in opcode 3.
         */
        private const val TAG = "ExoPlayerImplInternal"
    }
}
