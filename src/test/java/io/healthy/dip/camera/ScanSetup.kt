package io.healthy.dip.camera

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import io.healthy.dip.analysis.AnalysisActivity
import io.healthy.dip.exam.ExamService
import io.healthy.stubs.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import unnamed.App
import unnamed.FreeText
import unnamed.startedWithPartner

/** A patient of the partner signed in and the order started, dipped a minute ago, the camera allowed and the exam service there to bind. */
fun dippedWithCamera(backend: BackendServer, partner: String = "examplepartner"): ExamService {
    startedWithPartner(backend, "+447700900321", partner)
    App.component.preferencesProvider.get().setDippedAt(System.currentTimeMillis() - 60000)
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    // The phone's back and front cameras, of the legacy level: the scan falls back to Camera1.
    val cameras = app.getSystemService(CameraManager::class.java)
    for (id in listOf("0", "1")) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(cameras).addCamera(id, characteristics)
    }
    ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
    val service = Robolectric.buildService(ExamService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ExamService::class.java), service.onBind(Intent()))
    return service
}

/** ... with a back camera above the legacy level instead, with or without a flash unit: the scan uses Camera2. */
fun dippedWithCamera2(backend: BackendServer, flash: Boolean = true): ExamService {
    val service = dippedWithCamera(backend)
    val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
    shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
    shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, flash)
    shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1920, 1080)).build())
    val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    shadowOf(cameras).removeCamera("0")
    shadowOf(cameras).addCamera("0", characteristics)
    return service
}

/** Runs the main looper until done, for at most the given seconds. */
fun waitFor(seconds: Int, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(10)
    }
}


/** A patient of the partner has scanned: the analysis chat, asking for the kit id. */
fun analysisAfterAScan(backend: BackendServer, partner: String = "examplepartner"): AnalysisActivity {
    dippedWithCamera(backend, partner)
    val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
    waitFor(30) { shadowOf(camera).peekNextStartedActivity() != null }
    val activity = Robolectric.buildActivity(AnalysisActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
    waitFor(10) { activity.viewModel.eventBus.state.items.lastOrNull() is FreeText }
    return activity
}

/** ... and given a valid kit id: the analysis chat, once it has started the next screen. */
fun analysedAfterAScan(backend: BackendServer, partner: String): AnalysisActivity = analysisAfterAScan(backend, partner).also {
    it.viewModel.eventBus.submitFreeText("12345674")
    waitFor(30) { shadowOf(it).peekNextStartedActivity() != null }
}
