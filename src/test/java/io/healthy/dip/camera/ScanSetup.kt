package io.healthy.dip.camera

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import io.healthy.dip.exam.ExamService
import io.healthy.stubs.backend.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowCameraCharacteristics
import unnamed.App
import unnamed.Order
import unnamed.signInWithAnOrder

/** Signed in with an order, dipped a minute ago, the camera allowed and the exam service there to bind. */
fun dippedWithCamera(backend: BackendServer): ExamService {
    val orderId = signInWithAnOrder(backend, "+447700900321")
    App.component.orderManagerProvider.get().saveOrder(Order(orderId, "examplepartner", 0L))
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

/** Runs the main looper until done, for at most the given seconds. */
fun waitFor(seconds: Int, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

