/*
 * Runs the exam service's server steps against a BackendServer on a free loopback port: addExam,
 * the gzipped trace upload, the results fetch and the frame upload. RecordingService overrides
 * runAlgorithm to put each exam's state on a blocking queue, so the test thread can wait up to 10
 * seconds for each step to finish. The steps must run in this order, because the trace upload uses
 * the serverId that addExam sets. The second test sets the service to run locally, fills the queue
 * with three exams, and checks that a start command with the clean extra leaves the queue empty.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.os.Looper
import io.healthy.core.exam.BaseService
import io.healthy.core.exam.ExamProcessor
import io.healthy.core.exam.ExamStatus
import io.healthy.core.exam.Patch
import io.healthy.core.exam.PatchResult
import io.healthy.dip.core.Server
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NetworkService.ApiResult
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The exam service's server steps against the stand-in backend: addExam, the gzipped trace, the
 * results and the frame uploads, each handing the exam on in its new state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExamUploadResultsTest {
    /** The service's base with its next step (ExamService.runAlgorithm, not in the build yet) only recorded. */
    class RecordingService : BaseService() {
        /**
         * Steps finish on service threads, so a blocking queue lets the test poll for each one
         * with a timeout.
         */
        val steps = LinkedBlockingQueue<ExamStatus>()
        override fun createBinder() = ListenerBinder()
        var local = false
        /**
         * The second test sets local to true; in the first it stays false.
         */
        override fun canRunLocally(exam: ExamSession) = local
        override fun onExamSkipped(exam: ExamSession) {}
        override fun runAlgorithm(exam: ExamSession) {
            steps.add(exam.examState)
        }
    }

    private val backend = BackendServer.start(0)

    @After
    fun stop() = backend.stop()

    @Test
    fun examIsSentThenItsResultsFetchedAndFramesUploaded() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val model = AppModel(AppStateReducer.reducer)
        val appUtils = AppUtils(context)
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
        val configuration = AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${backend.port()}", callbacks as Application.ActivityLifecycleCallbacks)
        val api = UrineApiServer(model, NetworkService(appUtils), configuration)
        // Signs up the way a user would: a code is sent, read back from the backend, and traded
        // for a nonce, then a patient is created. Its token goes into the model so later calls
        // carry it, and a session is started to get an order id.
        val phone = "+447700900789"
        api.sendVerificationCode(SendVerificationCodeRequest(phone))
        val nonce = (api.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
        val session = (api.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
        model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
        val orderId = (api.startSession(InitRequest(emptyMap(), "examplepartner", null, null, null, null)) as ApiResult.Success).response.orderId!!

        val storage = JsonFileStorage(context, PrefsStore(context))
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        // The service's collaborators are set by hand on the created service before any request.
        service.server = Server(model, appUtils, configuration)
        service.examQueue = ExamQueue(storage)
        // Saving the order first gives the order manager a current order, whose status is checked
        // after the results arrive.
        service.examStateController = OrderManager(storage).apply { saveOrder(Order(orderId, "examplepartner", 0L)) }
        val exam = ExamSession(emptyMap(), "exam-1", null, orderId, 0, null)
        service.examQueue.add(exam)

        val payload = JSONObject().put("examData", JSONObject().put("orderId", orderId).put("product", "uti"))
            .put("algoData", JSONObject().put("clientAlgoOutput", JSONObject().put("success", true)))
        service.beginWork()
        // AddExamCallback hands the exam on to the next step; it must come back as EXAM_SENT with
        // a server id set.
        service.server.sendRequest(configuration.buildUrl("addExam"), 2, payload, null, exam.examId, AddExamCallback(service, exam))
        assertEquals(ExamStatus.EXAM_SENT, service.steps.poll(10, TimeUnit.SECONDS))
        assertTrue(exam.serverId.isNotEmpty())

        val folder = File(context.filesDir, exam.examId).apply { mkdirs() }
        File(folder, "trace.json").writeText("""{"results":{"leu":"2+","nit":"+","blo":"-"}}""")
        // The trace is written under a folder named by the exam id, and compressFile returns the
        // path of its gzipped copy, which the upload below sends.
        exam.gzippedTracePath = storage.compressFile(exam.examId, "trace")
        service.beginWork()
        // This URL needs the serverId that the addExam step set.
        service.server.sendRequest(configuration.buildUrl("uploadTrace/${exam.serverId}"), 2, null, exam.gzippedTracePath, exam.examId, ExamUploadCallback(service, exam))
        assertEquals(ExamStatus.TRACE_SENT, service.steps.poll(10, TimeUnit.SECONDS))

        service.fetchExamResults(exam)
        assertEquals(ExamStatus.RESULTS_RECEIVED, service.steps.poll(10, TimeUnit.SECONDS))
        // The fetched values come back in leu, nit, blo order, matching the trace written above.
        assertEquals(listOf("2+", "+", "-"), exam.results.map { it.toJson().getString("value") })
        // Results for only some of the patches keep those patches, in patch order.
        assertEquals(listOf(Patch.LEU, Patch.BLO), PatchResult.listFromJson(JSONObject(
            """{"blo":{"value":"1+","analysis":"positive"},"leu":{"value":"-","analysis":"negative"}}""")).map { it.patch })
        // Running the main looper's pending work applies the order-status update before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Order.OrderStatus.HAS_RESULTS, service.examStateController.currentOrder!!.status)

        // Two three-byte files are queued, and the upload must empty this list.
        listOf("0.jpg", "1.jpg").forEach { name ->
            exam.framesToUpload.add(File(folder, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }.path)
        }
        service.uploadFrames(exam)
        assertEquals(ExamStatus.FRAMES_SENT, service.steps.poll(10, TimeUnit.SECONDS))
        assertTrue(exam.framesToUpload.isEmpty())
        assertTrue(service.isIdle())
    }

    @Test
    fun aCleanStartDropsEveryQueuedExamThatCanRunLocally() {
        val context = RuntimeEnvironment.getApplication()
        val storage = JsonFileStorage(context, PrefsStore(context))
        val service = Robolectric.buildService(RecordingService::class.java).create().get()
        service.local = true
        service.localAlgoQueue = ExamProcessor(context, PrefsStore(context), AppModel(AppStateReducer.reducer), AppUtils(context), storage)
        service.examQueue = ExamQueue(storage)
        listOf("exam-1", "exam-2", "exam-3").forEach { service.examQueue.add(ExamSession(emptyMap(), it, null, "order-1", 0, null)) }

        // Sends a start command with the clean extra set to true, using start id 1.
        service.onStartCommand(Intent().putExtra("clean", true), 0, 1)
        // Waits up to 10 seconds for an empty task on the service's executor before the queue is
        // checked.
        service.executor.submit {}.get(10, TimeUnit.SECONDS)
        assertTrue(service.examQueue.isEmpty())
    }
}
