/*
 * Runs the camera scan screen on Robolectric's cameras, which dippedWithCamera or
 * dippedWithCamera2 set up, with frames read from the file FrameSourceCamera.image points at and
 * exams uploaded to a BackendServer. The tests cover a good scan reaching analysis with its frames
 * stored and uploaded, blank frames leading to a hint and the timeout dialog, and a screen opened
 * with no setup going back to the start. They also cover Camera2 edge cases around leaving the
 * screen and opening the camera twice. Work that finishes later is awaited with waitFor, which
 * idles the main looper in 100 ms steps.
 */
package io.healthy.dip.camera

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import androidx.lifecycle.Lifecycle
import io.healthy.core.algo.AlgoIssue
import io.healthy.core.exam.ExamStatus
import io.healthy.dip.exam.ExamService
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.shared.camera.Camera2ApiController
import io.healthy.stubs.backend.BackendServer
import io.healthy.stubs.camera.FrameSourceCamera
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import unnamed.App
import unnamed.ErrorBlock
import unnamed.Order

/** The camera scan of the real app on Robolectric's camera, with frames from an image file and the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CameraActivityTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() {
        backend.stop()
        // Restores the default frame image, because a test may switch it to blank.png and the
        // setting is shared across tests.
        FrameSourceCamera.image = File("stubs/camera/strip.png")
    }

    private fun dipped(): ExamService = dippedWithCamera(backend)

    /** The camera screen; its preview surface appears and the camera starts delivering frames. */
    private fun scan(): CameraActivity = Robolectric.buildActivity(CameraActivity::class.java).setup().get()

    @Test
    fun aGoodScanHandsItsExamToTheServiceAndGoesToAnalysis() {
        val service = dipped()
        val activity = scan()
        // Waits up to 30 s for the scan to start its next screen.
        waitFor(30) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("io.healthy.dip.analysis.AnalysisActivity", shadowOf(activity).nextStartedActivity.component!!.className)

        // Both frames were saved, and the exam went through the local algorithm to the backend.
        val examId = activity.viewModel.examId!!
        // The exam enters the service's queue later, so it is awaited before being read.
        waitFor(30) { service.examQueue.exams[examId] != null }
        val exam = service.examQueue.exams[examId]!!
        val folder = File(RuntimeEnvironment.getApplication().filesDir, examId)
        // Frames are saved as 0.jpg and 1.jpg in a folder named by the exam id, under the app's
        // files directory.
        assertTrue(File(folder, "0.jpg").length() > 0 && File(folder, "1.jpg").length() > 0)
        // Together, the two conditions mark the upload as finished: no frames are left queued and
        // the exam is in FRAMES_SENT.
        waitFor(30) { exam.framesToUpload.isEmpty() && exam.examState == ExamStatus.FRAMES_SENT }
        assertEquals(ExamStatus.FRAMES_SENT, exam.examState)
        assertTrue(exam.serverId.isNotEmpty())
        assertEquals(examId, App.component.preferencesProvider.get().currentExamId)
    }

    @Test
    fun blankFramesShowAHintUntilTheDipTimerEndsInTroubleshooting() {
        dipped()
        // The dip is set 110 s back instead of the 60 s the shared setup uses, so less of the dip
        // timer is left while scanning.
        App.component.preferencesProvider.get().setDippedAt(System.currentTimeMillis() - 110000)
        FrameSourceCamera.image = File("stubs/camera/blank.png")
        val activity = scan()
        // algoState becomes non-null once frames have been judged; for blank frames it is FEW and
        // no frame is kept.
        waitFor(30) { activity.viewModel.algoState != null }
        assertEquals(AlgoIssue.FEW, activity.viewModel.algoState)
        assertEquals(activity.getString(AlgoIssue.FEW.titleRes), activity.hintTitle!!.text.toString())
        assertTrue(activity.viewModel.frames.isEmpty())

        // The dip timer's last seconds run out: the timeout is recorded and its dialog leads to troubleshooting.
        waitFor(30) { activity.dialog != null }
        assertTrue(App.component.preferencesProvider.get().didReachTimeout)
        activity.dialog!!.positiveListener!!.invoke()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TroubleshootingActivity::class.java.name, next.component!!.className)
        assertEquals("TIMEOUT", next.getStringExtra("FLOW"))
    }

    @Test
    fun aScanBegunAfterTheDipTimerRanOutShowsTheTimeoutBeforeAnyFrame() {
        dipped()
        // The dip is set 200 s back, so the timer has already run out when the screen opens.
        App.component.preferencesProvider.get().setDippedAt(System.currentTimeMillis() - 200000)
        val activity = scan()
        waitFor(10) { activity.dialog != null }
        assertTrue(App.component.preferencesProvider.get().didReachTimeout)
        assertTrue(activity.dialog != null)
    }

    @Test
    fun withoutTheCameraTheScreenGoesBackToTheStart() {
        // A screen finished in onCreate goes no further than that.
        val activity = Robolectric.buildActivity(CameraActivity::class.java).create().get()
        // None of the sign-in, permission or camera setup was done here, so the screen finishes at
        // once and routes to the opening screen.
        assertTrue(activity.isFinishing)
        assertEquals(OpeningActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test(timeout = 30000)
    fun withNoBackCameraWithAFlashTheScanCanBeLeftAndComeBackTo() {
        dippedWithCamera2(backend, flash = false)
        val scan = Robolectric.buildActivity(CameraActivity::class.java).setup()
        // Leaving and coming back has to close and reopen the camera, and the screen should end up
        // resumed with no error dialog.
        scan.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Lifecycle.State.RESUMED, scan.get().lifecycle.currentState)
        assertNull(scan.get().dialog)
    }

    @Test(timeout = 30000)
    fun theScanCanBeLeftWhileTheCameraIsStillOpening() {
        dippedWithCamera2(backend)
        val scan = Robolectric.buildActivity(CameraActivity::class.java).setup()
        // Back on the screen, which opens the camera again, and left once more before the camera's open callback comes.
        scan.pause().stop().start().resume()
        // Posting to the surface view defers the pause onto the main looper, and the idle() call
        // below then runs it together with the camera work queued there.
        scan.get().surfaceView!!.post { scan.pause() }
        shadowOf(Looper.getMainLooper()).idle()
        // A pause from RESUMED leaves the lifecycle in STARTED. The 30 s timeout catches a hang
        // while the camera is still opening.
        assertEquals(Lifecycle.State.STARTED, scan.get().lifecycle.currentState)
    }

    @Test
    fun openingTheCameraWhileItIsStillOpeningShowsTheCameraError() {
        dippedWithCamera2(backend)
        val activity = scan()
        // The cast holds because dippedWithCamera2 gives the back camera a level above legacy, so
        // the screen uses the Camera2 controller.
        val camera = activity.cameraController as Camera2ApiController
        // The second waits for the first's open callback, which comes on this same thread.
        camera.openCamera(1080, 1920)
        camera.openCamera(1080, 1920)
        // The refused second open is reported as a CameraError alert in the screen's dialog.
        assertTrue(activity.dialog!!.alert is ErrorBlock.CameraError)
    }
}
