/*
 * Runs the PCP questionnaire screen against a local BackendServer, created with each test instance
 * and stopped after each test. One test reaches the screen the way the app does, from the analysis
 * after a scan. It answers both questions, reads the answers back from the server and hands the
 * result to the analysis. The other builds the screen directly and drives its offline alerts by
 * advancing the looper clock. Helpers walk view trees for text and find the current question and
 * the newest alert dialog.
 */
package io.healthy.dip.pcp

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.healthy.dip.R
import io.healthy.dip.analysis.AnalysisActivity
import io.healthy.dip.camera.analysedAfterAScan
import io.healthy.dip.exam.ExamService
import io.healthy.dip.results.ResultsActivity
import io.healthy.stubs.backend.BackendServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AlertDialogFragment
import unnamed.App
import unnamed.ErrorBlock
import unnamed.ExamSession
import unnamed.PrefsStore
import unnamed.ViewIds
import unnamed.startedWithPartner

/** The PCP questionnaire of an order of the stand-in's PCP flow, whose start-up fetched it. */
@RunWith(RobolectricTestRunner::class)
class PcpActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server on a free port.
     */
    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    /** A patient of the PCP flow, signed in and started, has the order's results arrive (its id becomes the last results order). */
    private fun pcpScreen(): PcpActivity {
        val orderId = startedWithPartner(backend, "+447700900321", "pcppartner")
        val service = Robolectric.buildService(ExamService::class.java).create().get()
        // The session carries the signed-in order's id in its order slot, so the results are tied
        // to that order without a scan.
        service.onResultsReceived(emptyList(), ExamSession(emptyMap(), "exam-1", null, orderId, 0, null), "onlyResults", null)
        // One second of looper time after setup lets the screen's first render and posted work
        // settle.
        return Robolectric.buildActivity(PcpActivity::class.java).setup().get().also { idle(1) }
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Polls for up to five seconds of wall time, running one second of looper clock on each pass,
     * because network work finishes on other threads while UI posts need the looper. On timeout it
     * returns quietly and leaves the failure to the assertion that follows.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            idle(1)
            Thread.sleep(5)
        }
    }

    /**
     * Collects the text of every TextView under a view, depth-first in child order; other leaf
     * views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The current question is the first child of the questionnaire frame.
     */
    private fun question(activity: PcpActivity): View =
        activity.findViewById<ViewGroup>(R.id.questionnaireFrame).getChildAt(0)

    /**
     * Returns the most recently added AlertDialogFragment, or null when none is attached.
     */
    private fun shownDialog(activity: PcpActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<AlertDialogFragment>().lastOrNull()

    @Test
    fun afterAScanTheQuestionsShowTheirAnswersReachTheBackendAndTheAnalysisGoesOnToResults() {
        val analysis = analysedAfterAScan(backend, "pcppartner")
        val started = shadowOf(analysis).nextStartedActivity
        assertEquals(PcpActivity::class.java.name, started.component!!.className)
        val screen = Robolectric.buildActivity(PcpActivity::class.java, started)
        // The calling activity is set before setup, so it is already in place when the screen is
        // created, as with startActivityForResult.
        shadowOf(screen.get()).setCallingActivity(ComponentName(analysis, AnalysisActivity::class.java))
        val activity = screen.setup().get().also { idle(1) }
        val practice = question(activity)
        assertTrue(texts(practice).contains("Which GP practice are you registered with?"))
        val options = practice.findViewById<RecyclerView>(ViewIds.recyclerSelectables)
        // Robolectric runs no layout pass here, so the list is measured and laid out in a 1000 by
        // 2000 box to create its row views before one is clicked.
        options.measure(0, 0)
        options.layout(0, 0, 1000, 2000)
        (0 until options.childCount).map { options.getChildAt(it) }
            .first { texts(it).contains("High Street Medical Centre") }.performClick()
        practice.findViewById<View>(ViewIds.nextButton).performClick()
        idle(1)

        val share = question(activity)
        assertTrue(texts(share).contains("May we send your results to your GP?"))
        share.findViewById<View>(ViewIds.btnLeftOption).performClick()
        // The answers go to the backend off the main thread, and waiting on PCP_FINISHED lets them
        // arrive before the server is queried.
        waitFor { activity.viewModel.state.pcpStatus == PcpStatus.PCP_FINISHED }
        idle(1)

        // The backend counts the patient's consent: the codes are sent.
        assertEquals("CODES_SENT", PrefsStore.`readString$default`(App.component.preferencesProvider.get(), "pcpConfirmationStatus", null, false, 4))
        val repository = App.component.questionnaireRepositoryProvider.get()
        // The answers are fetched again from the server, so the checks below see what the backend
        // kept.
        runBlocking { repository.fetchPcp(App.component.orderManagerProvider.get().currentOrder!!.id!!) }
        val answers = repository.getPcpAnswers()!!.answers!!
        assertEquals("high_street", answers.getJSONObject("gp_practice").getJSONObject("selection").getString("option"))
        assertEquals("yes", answers.getJSONObject("share_with_gp").getJSONObject("selection").getString("option"))

        // The PCP hands its result back, and the analysis goes on to the results.
        assertTrue(activity.isFinishing)
        // Robolectric does not deliver results between activities built this way, so the PCP's
        // result code is fed to the analysis by hand.
        shadowOf(analysis).receiveResult(started, shadowOf(activity).resultCode, null)
        waitFor { shadowOf(analysis).peekNextStartedActivity() != null }
        assertEquals(ResultsActivity::class.java.name, shadowOf(analysis).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRequestLeftUnansweredOfflineWarnsThenOffersSupportAndDismissingGoesBackToTheQuestions() {
        val activity = pcpScreen()
        // A request whose answer never comes: the ten-second countdown runs out.
        activity.viewModel.startRequest {}
        // Eleven seconds of clock runs just past the countdown.
        idle(11)
        assertTrue(shownDialog(activity)!!.alert is ErrorBlock.NoNetwork)
        // A further render while the error stands keeps one alert on screen.
        activity.render()
        idle(1)
        // Counting the fragments catches a duplicate alert that the second render could add.
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is AlertDialogFragment })
        shownDialog(activity)!!.positiveButton.performClick()
        // After the positive button, another eleven seconds with no answer bring up the alert that
        // offers support.
        idle(11)
        val support = shownDialog(activity)!!
        assertTrue(support.alert is ErrorBlock.GenericNoNetworkWithSupport)

        support.negativeButton.performClick()
        idle(1)
        assertNull(activity.viewModel.state.connectionError)
        // The dismissed dialog may still be mid-removal, so either removing or detached is
        // accepted, and the PCP fragment must still be attached.
        assertTrue(support.isRemoving || !support.isAdded)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("PCP"))
    }
}
