/*
 * Robolectric tests of AnalysisActivity's routing once the exam is sent. sentWithNextFlow sets the
 * next-flow repository's result, the current order, a created ExamService holding one queued exam,
 * and that service's binder, all before the activity is built so they are in place when setup()
 * starts it. It then walks the chat through the kit id and the local result until it waits on the
 * sending. sendingEnds reports the sending's success and returns the class of any activity
 * started, and each test checks that activity or the alert shown and where its buttons lead.
 */
package io.healthy.dip.analysis

import android.content.ComponentName
import android.content.Intent
import io.healthy.core.exam.ExamStatus
import io.healthy.dip.camera.analysedAfterAScan
import io.healthy.dip.camera.waitFor
import io.healthy.dip.eligibility.EligibilityActivity
import io.healthy.dip.exam.ExamService
import io.healthy.dip.opening.OpeningActivity
import io.healthy.dip.symptoms.SymptomsActivity
import io.healthy.dip.troubleshooting.TroubleshootingActivity
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NextFlowResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.App
import unnamed.ErrorBlock
import unnamed.ExamSession
import unnamed.FlowResult
import unnamed.NextFlowRepository
import unnamed.Order
import unnamed.ScopedSingletonProvider

/**
 * Where the analysis goes once the exam is sent, by the order's next flow, and its error paths. The
 * stand-in's flows: results (AnalysisActivityTest), symptoms (here) and the PCP (PcpActivityTest).
 */
@RunWith(RobolectricTestRunner::class)
class AnalysisRoutingTest {
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /** The analysis screen with its chat past the kit id and the local result, waiting for the sending to end. */
    private fun sentWithNextFlow(result: FlowResult): AnalysisActivity {
        // The provider is cast to ScopedSingletonProvider and its instance overwritten, so
        // getNextFlow ignores flowKey and returns result on every call.
        @Suppress("UNCHECKED_CAST")
        (App.component.nextFlowRepositoryProvider as ScopedSingletonProvider<NextFlowRepository>).instance =
            object : NextFlowRepository {
                override suspend fun getNextFlow(flowKey: String) = result
            }
        // The order id matches the exam's "order-1" below, so the queued exam belongs to the
        // current order.
        App.component.orderManagerProvider.get().saveOrder(Order("order-1", null, 0L))
        val app = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(ExamService::class.java).create().get()
        // An exam of the order that the service holds, as the camera leaves it.
        service.examQueue.add(ExamSession(emptyMap(), "exam-1", null, "order-1", 0, null))
        // Names the queued exam as the current one; the ids must agree for the service's exam to
        // be found.
        App.component.preferencesProvider.get().writeValue("CurrentExamId", "exam-1")
        // Binding to ExamService then hands back this already created service's binder, so the
        // activity sees the queued exam.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, ExamService::class.java), service.onBind(Intent()))
        val activity = Robolectric.buildActivity(AnalysisActivity::class.java).setup().get()
        val chat = activity.viewModel.eventBus
        // The kit id is typed only once the chat shows four items.
        waitFor(10) { chat.state.items.size == 4 }
        // The same id AnalysisActivityTest shows accepted, where "1234" and "12345678" are
        // refused.
        chat.submitFreeText("12345674")
        activity.viewModel.onLocalAlgoDone()
        // A last item "c30_sent" means the chat is waiting on the sending's outcome.
        waitFor(10) { chat.state.items.lastOrNull()?.id == "c30_sent" }
        return activity
    }

    /**
     * A successful next flow with the given status; consented goes into the analysis dependencies
     * and defaults to false.
     */
    private fun next(status: Order.OrderStatus, consented: Boolean = false) = FlowResult.Success(
        NextFlowResponse(status, NextFlowResponse.ChatDependencies(analysis = NextFlowResponse.Analysis(consented)))
    )

    private fun AnalysisActivity.sendingEnds(): String? {
        viewModel.onSendingSuccess()
        // Waits for whichever comes first: a started activity, an analysis error or a consent
        // step. Only the first gives a class name; the others return null.
        waitFor(5) { shadowOf(this).peekNextStartedActivity() != null || viewModel.analysisState.error != null || viewModel.consentStep != null }
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun theSymptomsFlowGoesOnToTheSymptoms() {
        val activity = analysedAfterAScan(backend, "symptomspartner")
        assertEquals(SymptomsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(Order.OrderStatus.CLIENT_PENDING_SYMPTOMS, App.component.orderManagerProvider.get().currentOrder!!.status)
    }

    @Test
    fun eligibilityOpensWhenConsentedElseTheConsentIsAskedAndClosingItWarns() {
        // With consent given, eligibility opens right after the sending.
        assertEquals(EligibilityActivity::class.java.name, sentWithNextFlow(next(Order.OrderStatus.PENDING_ELIGIBILITY, consented = true)).sendingEnds())

        val activity = sentWithNextFlow(next(Order.OrderStatus.PENDING_ELIGIBILITY, consented = false))
        // Without consent nothing is started; the consent status and its alert appear instead.
        assertEquals(null, activity.sendingEnds())
        assertEquals(ExamAnalysis.ConsentStatus.CONSENT, activity.viewModel.analysisState.consent)
        assertTrue(activity.currentDialog!!.alert is ErrorBlock.BootsIrConsent)
        // Closing the first consent alert does not leave the screen but shows a second warning.
        activity.currentDialog!!.closeListener!!.invoke()
        assertTrue(activity.currentDialog!!.alert is ErrorBlock.BootsIrConsentSecond)
        // Accepting twice leads on to eligibility.
        activity.currentDialog!!.positiveListener!!.invoke()
        activity.currentDialog!!.positiveListener!!.invoke()
        assertEquals(EligibilityActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFailedNextFlowOrUploadShowsItsError() {
        // The next flow fails with a network error, so sending ends in a fatal error.
        val noNextFlow = sentWithNextFlow(FlowResult.Failure(NetworkService.ApiResult.NetworkError(NetworkService.ErrorResponse())))
        noNextFlow.sendingEnds()
        assertEquals(ExamAnalysis.AnalysisError.NEXT_FLOW_FATAL_ERROR, noNextFlow.viewModel.analysisState.error)
        assertTrue(noNextFlow.currentDialog!!.alert is ErrorBlock.FatalNetworkError)
        noNextFlow.currentDialog!!.positiveListener!!.invoke()
        // The fatal alert's positive button returns to the opening screen.
        assertEquals(OpeningActivity::class.java.name, shadowOf(noNextFlow).nextStartedActivity.component!!.className)

        // The results could not be had: the algorithm error leads to troubleshooting.
        val failed = sentWithNextFlow(next(Order.OrderStatus.HAS_RESULTS))
        // The exam's results end as terminated, even though the next flow would lead to results.
        failed.viewModel.onExamStatusChanged("exam-1", ExamStatus.RESULTS_TERMINATED)
        assertEquals(ExamAnalysis.AnalysisError.RESULTS_GENERAL_ERROR, failed.viewModel.analysisState.error)
        assertTrue(failed.currentDialog!!.alert is ErrorBlock.AlgoError)
        failed.currentDialog!!.positiveListener!!.invoke()
        val troubleshooting = shadowOf(failed).nextStartedActivity
        assertEquals(TroubleshootingActivity::class.java.name, troubleshooting.component!!.className)
        // Troubleshooting is told why it was opened through the "FLOW" extra.
        assertEquals("ALGO_ERROR", troubleshooting.getStringExtra("FLOW"))
    }
}
