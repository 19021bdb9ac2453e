/*
 * Drives the blood-pressure screen against a BackendServer: it signs a patient in with an order
 * and gives the exam service a results-only session for that order, then fills the form. One test
 * checks that an out-of-range systolic value blocks submission and that a corrected reading is
 * sent. The other stops the server first and expects one alert. Each test polls the view model
 * while running main-looper work by hand, because the send's outcome arrives later.
 */
package io.healthy.dip.blood_pressure

import android.os.Looper
import io.healthy.dip.exam.ExamService
import io.healthy.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.ExamSession
import unnamed.signInWithAnOrder

/** The blood-pressure form of the real app, sending to the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class BloodPressureActivityTest {
    /**
     * Port 0 lets the server take any free port, and it is stopped after each test.
     */
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /** Points the app at the backend, signs in and has the results of an order arrive. */
    private fun signedInWithAnOrder() {
        val orderId = signInWithAnOrder(backend, "+447700900456")
        val service = Robolectric.buildService(ExamService::class.java).create().get()
        // The session carries the order id from sign-in and is delivered before the screen is
        // built, so the form opens with an order in place.
        service.onResultsReceived(emptyList(), ExamSession(emptyMap(), "exam-1", null, orderId, 0, null), "onlyResults", null)
    }

    @Test
    fun anImplausibleSystoleIsRefusedAndAValidReadingIsSent() {
        signedInWithAnOrder()
        val activity = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()
        activity.systoleEt.requestFocus()
        activity.systoleEt.setText("250")
        activity.diastoleEt.setText("80")
        activity.pulseEt.setText("70")
        // Focus leaves the systolic field before its error is checked; 250 is above the 200 limit
        // named in the message.
        activity.diastoleEt.requestFocus()
        assertEquals("Please enter a number between 40-200", activity.systoleErrorTv.text.toString())
        assertFalse(activity.submitMeasurementsBtn.isEnabled)

        activity.systoleEt.setText("120")
        assertTrue(activity.submitMeasurementsBtn.isEnabled)
        activity.submitMeasurementsBtn.performClick()
        val viewModel = activity.bloodPressureViewModel
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s until the view model reports either sent or an error, running queued
        // main-looper tasks on each pass.
        while (!viewModel.isSent && viewModel.errorBlock == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertNull(viewModel.errorBlock)
        assertTrue(viewModel.isSent)
    }

    @Test
    fun aFailedSendShowsOneAlertThroughLaterRenders() {
        signedInWithAnOrder()
        val activity = Robolectric.buildActivity(BloodPressureActivity::class.java).setup().get()
        activity.systoleEt.setText("120")
        activity.diastoleEt.setText("80")
        activity.pulseEt.setText("70")
        // With the server stopped, the submission cannot reach it and has to end in an error.
        backend.stop()
        activity.submitMeasurementsBtn.performClick()
        val viewModel = activity.bloodPressureViewModel
        val end = System.currentTimeMillis() + 15000
        while (viewModel.errorBlock == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        // This later edit renders the screen again; a count of one shows the alert is not added a
        // second time.
        activity.pulseEt.setText("72")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AlertDialogFragment })
    }
}
