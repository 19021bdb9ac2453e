package io.healthy.dip.analysis

import android.os.Looper
import io.healthy.dip.camera.analysisAfterAScan
import io.healthy.dip.camera.waitFor
import io.healthy.dip.results.ResultsActivity
import io.healthy.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.ErrorBlock
import unnamed.Order

/** The analysis chat after a scan, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AnalysisActivityTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun afterAScanTheChatTakesAValidKitIdAndGoesOnToResults() {
        val activity = analysisAfterAScan(backend)
        val chat = activity.viewModel.eventBus

        // The chat asks for the kit id; a malformed one (wrong length, then a wrong check digit) is refused.
        chat.submitFreeText("1234")
        assertEquals(ExamAnalysis.AnalysisError.INVALID_ID_NUMBER, activity.viewModel.analysisState.error)
        assertTrue(activity.currentDialog!!.alert is ErrorBlock.InvalidKitId)
        // A further refresh while the error stands keeps one alert on screen.
        activity.refreshView()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AlertDialogFragment })
        activity.currentDialog!!.positiveListener!!.invoke()
        chat.submitFreeText("12345678")
        assertEquals(ExamAnalysis.AnalysisError.INVALID_ID_NUMBER, activity.viewModel.analysisState.error)

        // A valid id is taken; the exam is sent, its results come back and the backend's next flow leads to results.
        chat.submitFreeText("12345674")
        waitFor(30) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ResultsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(activity.viewModel.analysisState.error)
        assertEquals(Order.OrderStatus.HAS_RESULTS, App.component.orderManagerProvider.get().currentOrder!!.status)
    }
}
