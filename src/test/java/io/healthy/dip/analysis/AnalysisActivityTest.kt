package io.healthy.dip.analysis

import io.healthy.dip.camera.CameraActivity
import io.healthy.dip.camera.dippedWithCamera
import io.healthy.dip.camera.waitFor
import io.healthy.dip.results.ResultsActivity
import io.healthy.stubs.backend.BackendServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.healthy.urine.core.NetworkService
import unnamed.App
import unnamed.ErrorBlock
import unnamed.FreeText
import unnamed.Order
import unnamed.ScopedSingletonProvider
import unnamed.UrineApiServer

/** The analysis chat after a scan, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AnalysisActivityTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun afterAScanTheChatTakesAValidKitIdAndGoesOnToResults() {
        dippedWithCamera(backend)
        // The app's newer HTTP stack (the next flow) talks to the stand-in too.
        val component = App.component
        @Suppress("UNCHECKED_CAST")
        (component.serverProvider as ScopedSingletonProvider<UrineApiServer>).instance =
            UrineApiServer(component.modelProvider.get(), NetworkService(component.appUtilsProvider.get()), component.appConfigurationProvider.get())
        val camera = Robolectric.buildActivity(CameraActivity::class.java).setup().get()
        waitFor(30) { shadowOf(camera).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(AnalysisActivity::class.java, shadowOf(camera).nextStartedActivity).setup().get()
        val chat = activity.viewModel.eventBus

        // The chat asks for the kit id; a malformed one (wrong length, then a wrong check digit) is refused.
        waitFor(10) { chat.state.items.lastOrNull() is FreeText }
        chat.submitFreeText("1234")
        assertEquals(ExamAnalysis.AnalysisError.INVALID_ID_NUMBER, activity.viewModel.analysisState.error)
        assertTrue(activity.currentDialog!!.alert is ErrorBlock.InvalidKitId)
        activity.currentDialog!!.positiveListener!!.invoke()
        chat.submitFreeText("12345678")
        assertEquals(ExamAnalysis.AnalysisError.INVALID_ID_NUMBER, activity.viewModel.analysisState.error)

        // A valid id is taken; the exam is sent, its results come back and the backend's next flow leads to results.
        chat.submitFreeText("12345674")
        waitFor(30) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ResultsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(activity.viewModel.analysisState.error)
        assertEquals(Order.OrderStatus.HAS_RESULTS, component.orderManagerProvider.get().currentOrder!!.status)
    }
}
