/*
 * Exercises the app's two HTTP clients. The newer UrineApiServer, built per base URL by server(),
 * first runs sign-in and order start against the local BackendServer. It then runs against
 * Scripted servers that replay fixed status and body pairs, so each status maps to a known
 * ApiResult and withRetry's attempts can be counted from the requests received. The older Server
 * client reports through callbacks; the send extension turns those callbacks into a blocking Pair,
 * so the last test can post an exam, upload a trace and read the results in sequence. The shared
 * model receives the bearer token through BearerTokenAction before any authenticated call.
 */
package unnamed

import android.app.Application
import com.sun.net.httpserver.HttpServer
import io.healthy.stubs.backend.BackendServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.NetworkService.ApiResult
import io.healthy.dip.core.Server
import java.io.File
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.Pair
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The two HTTP stacks against the stand-in backend: the new one (UrineApiServer over NetworkService,
 * also against a scripted server for its status mapping and withRetry) and the old one (Server).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpStacksTest {
    private val backend = BackendServer.start(0)
    private val model = AppModel(AppStateReducer.reducer)

    @After
    fun stop() = backend.stop()

    private val appUtils = AppUtils(RuntimeEnvironment.getApplication())

    /**
     * Each call builds a new configuration whose lifecycle callbacks are a proxy that answers
     * every method with null; only the base URL varies.
     */
    private fun configuration(baseUrl: String): AppConfiguration {
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
        return AppConfiguration({ Environment.DEVELOP }, baseUrl, callbacks as Application.ActivityLifecycleCallbacks)
    }

    private fun server(baseUrl: String) = UrineApiServer(model, NetworkService(appUtils), configuration(baseUrl))

    @Test
    fun signInThenStartAnOrder() = runBlocking {
        val server = server("http://127.0.0.1:${backend.port()}")
        val phone = "+447700900123"
        assertTrue(server.sendVerificationCode(SendVerificationCodeRequest(phone)) is ApiResult.Success)
        val code = backend.verificationCode(phone)
        // Picks a code that is certain to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        val wrong = if (code == "000000") "111111" else "000000"
        assertTrue(server.validatePinCode(PinCodeValidationRequest(phone, wrong)) is ApiResult.Unauthorized)
        // A new code is requested after the wrong attempt. The next line reads it again from the
        // backend instead of reusing code.
        assertTrue(server.sendVerificationCode(SendVerificationCodeRequest(phone)) is ApiResult.Success)
        val nonce = (server.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
        // No patient yet: 404 tells the app to create one.
        assertTrue(server.getSessionToken(GetSessionTokenRequest(nonce, phone)) is ApiResult.NotFound)
        val session = (server.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
        // Before the token is stored, authenticated calls are refused.
        assertTrue(server.startSession(InitRequest(emptyMap(), "examplepartner", null, null, null, null)) is ApiResult.Unauthorized)
        // From here the model holds the session token and patient id, so the same startSession
        // call that was refused above now succeeds.
        model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
        // orderId is nullable in the response, so the !! fails the test at once if the backend
        // returns none.
        val orderId = (server.startSession(InitRequest(mapOf("x-app-version" to "7.0.0"), "examplepartner", null, null, null, 0L)) as ApiResult.Success).response.orderId!!
        val next = (server.getNextFlow(NextFlowRequest(orderId)) as ApiResult.Success).response
        assertEquals(Order.OrderStatus.ELIGIBILITY, next.nextOrderStatus)
        val questionnaires = (server.getQuestionnaires(GetQuestionnairesRequest(orderId)) as ApiResult.Success).response
        assertEquals("eligibility-uti", questionnaires.eligibility.questionnaireId)
        assertTrue(server.updateOrderStatus(UpdateOrderStatusRequest(orderId, "pending_eligibility")) is ApiResult.Success)
        assertTrue(server.sendDatalog(DatalogRequest("error", "init failed", mapOf("orderId" to orderId), null)) is ApiResult.Success)
    }

    /** A local server answering each request with the next scripted status and body. */
    private class Scripted(vararg answers: Pair<Int, String>) {
        /**
         * Answers are consumed in order, one per request. The concurrent queue and the atomic
         * counter are written from the HttpServer handler thread and read from the test thread.
         */
        val script = ConcurrentLinkedQueue(answers.toList())
        val requests = AtomicInteger()
        /**
         * Binds to the loopback address on port 0, so a free port is chosen. A backlog of 0 uses
         * the system default.
         */
        val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                requests.incrementAndGet()
                // Once the script is empty, every further request gets status 500 with an empty
                // JSON object. The exhausted retry case depends on this.
                val (status, body) = script.poll() ?: (500 to "{}")
                val bytes = body.toByteArray()
                // The length passed is the byte count of the encoded body. A length of 0, as for
                // the empty 500 body, makes HttpServer use chunked encoding, and closing the
                // stream still ends the response.
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        /**
         * Read on each access after start(), so the URL carries the port that was actually bound.
         */
        val url get() = "http://127.0.0.1:${http.address.port}"
    }

    @Test
    fun statusCodesBecomeTheResultsCallersHandle() = runBlocking {
        val ok = """{"manualWhiteBalanceEnabled":true,"manualExposureEnabled":false,"customToneMappingEnabled":false}"""
        val error = """{"error":"E","message":"m"}"""
        // Each getFlowConfiguration call consumes one scripted answer, so results lines up index
        // by index with this list.
        val answers = listOf(200 to ok, 302 to ok, 400 to error, 401 to error, 403 to error, 404 to error, 409 to error,
            412 to error, 440 to error, 418 to "teapot", 500 to "oops", 200 to "{}", 404 to "not json")
        val scripted = Scripted(*answers.toTypedArray())
        val server = server(scripted.url)
        // The map only makes one call per scripted answer; the pair values are not used here.
        val results = answers.map { server.getFlowConfiguration() }
        // With the server stopped, the extra call at the end finds nothing listening on that port.
        scripted.http.stop(0)
        assertEquals(true, (results[0] as ApiResult.Success).response.manualWhiteBalanceEnabled)
        assertTrue(results[1] is ApiResult.Success)
        val kinds = listOf(ApiResult.InvalidRequest::class, ApiResult.Unauthorized::class, ApiResult.Forbidden::class,
            ApiResult.NotFound::class, ApiResult.Conflict::class, ApiResult.PreconditionFailed::class, ApiResult.TokenExpired::class)
        // results[2] to results[8] come from statuses 400, 401, 403, 404, 409, 412 and 440,
        // matched in order. For example, i = 3 checks results[5], the 404, against NotFound.
        kinds.forEachIndexed { i, kind -> assertEquals(kind, results[i + 2]::class) }
        // The error body is parsed into errorResponse, so the NotFound result carries the scripted
        // error field.
        assertEquals("E", (results[5] as ApiResult.NotFound).errorResponse.error)
        // 418 is not one of the mapped statuses, so its raw body text is kept in the result.
        assertEquals(ApiResult.UnknownClientError("teapot"), results[9])
        // Status 500 yields Empty, and its body is not carried in the result.
        assertEquals(ApiResult.Empty, results[10])
        // A 200 with an empty object and a 404 whose body is not JSON both give InvalidResponse.
        assertTrue(results[11] is ApiResult.InvalidResponse && results[12] is ApiResult.InvalidResponse)
        // Nothing listens any more: a transport failure.
        assertTrue(server.getFlowConfiguration() is ApiResult.NetworkError)
    }

    @Test
    fun withRetryStopsOnClientErrorsAndRetriesServerErrors() = runBlocking {
        val error = """{"error":"E"}"""
        val notFound = Scripted(404 to error, 200 to "{}")
        val retried = Scripted(500 to "", 200 to "not json", 200 to """{"manualWhiteBalanceEnabled":false,"manualExposureEnabled":false,"customToneMappingEnabled":true}""")
        val exhausted = Scripted()
        var retries = 0
        // A 404 is returned at once. The script still holds its 200, and only one request reaches
        // the server.
        val first = server(notFound.url).withRetry(maxAttempts = 4, delayMillis = 1) { server(notFound.url).getFlowConfiguration() }
        // The 500 and the unparseable 200 are both retried, and the third request succeeds. The
        // last value passed to onRetry is 2.
        val last = server(retried.url).withRetry(4, 1, 4, 2.0, onRetry = { retries = it }) { server(retried.url).getFlowConfiguration() }
        // With an empty script every request gets a 500, so after three attempts the last result,
        // Empty, is returned.
        val failed = server(exhausted.url).withRetry(3, 1) { server(exhausted.url).getFlowConfiguration() }
        // All three servers are stopped before any assertion, so none stays bound if an assertion
        // fails.
        listOf(notFound, retried, exhausted).forEach { it.http.stop(0) }
        assertTrue(first is ApiResult.NotFound)
        assertEquals(1, notFound.requests.get())
        assertEquals(true, (last as ApiResult.Success).response.customToneMappingEnabled)
        // Three requests were made: the 500, the non-JSON 200 and the valid 200.
        assertEquals(3, retried.requests.get())
        assertEquals(2, retries)
        assertEquals(ApiResult.Empty, failed)
        assertEquals(3, exhausted.requests.get())
    }

    /** The old stack's answer to one request: the JSON object on success, else the failure's status. */
    private fun Server.send(path: String, method: Int, body: JSONObject?, file: String?): Pair<JSONObject?, Int?> {
        // The future turns the callback into a blocking return; get waits at most ten seconds and
        // throws TimeoutException after that.
        val answer = CompletableFuture<Pair<JSONObject?, Int?>>()
        // The path is resolved to a full URL through sessionStore.buildUrl before sending.
        sendRequest(sessionStore.buildUrl(path), method, body, file, null, object : Server.Callback<JSONObject> {
            override fun onSuccess(p0: JSONObject?) { answer.complete(p0 to null) }
            // A failure fills only the status side of the pair, so callers read .second for it.
            override fun onFailure(p0: Server.ServerException) { answer.complete(null to p0.statusCode) }
        })
        return answer.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun oldStackSubmitsAnExamAndFetchesItsResults() = runBlocking {
        val api = server("http://127.0.0.1:${backend.port()}")
        val phone = "+447700900456"
        api.sendVerificationCode(SendVerificationCodeRequest(phone))
        val nonce = (api.validatePinCode(PinCodeValidationRequest(phone, backend.verificationCode(phone))) as ApiResult.Success).response.sessionNonce
        val session = (api.createPatient(CreatePatientRequest(nonce, phone)) as ApiResult.Success).response
        model.dispatch(BearerTokenAction(session.sessionToken, session.patientId))
        val orderId = (api.startSession(InitRequest(emptyMap(), "examplepartner", null, null, null, null)) as ApiResult.Success).response.orderId
        val old = Server(model, appUtils, configuration("http://127.0.0.1:${backend.port()}"))
        val exam = JSONObject().put("examData", JSONObject().put("orderId", orderId).put("product", "uti"))
            .put("algoData", JSONObject().put("clientAlgoOutput", JSONObject().put("success", true)))
        val examId = old.send("addExam", 2, exam, null).first!!.getString("examId")
        // The results map in this trace is what getExamResults reports later; for example, leu's
        // 2+ comes back as its value.
        val trace = File.createTempFile("trace", ".json").apply { writeText("""{"results":{"leu":"2+","nit":"+","blo":"-"}}""") }
        assertEquals(examId, old.send("uploadTrace/$examId", 2, null, trace.path).first!!.getString("examId"))
        // A second trace is refused with 409 (which the exam service counts as sent).
        assertEquals(409, old.send("uploadTrace/$examId", 2, null, trace.path).second)
        val results = old.send("getExamResults/$examId", 1, null, null).first!!.getJSONObject("results")
        assertEquals("2+", results.getJSONObject("leu").getString("value"))
        assertEquals("positive", results.getJSONObject("nit").getString("analysis"))
        // An unknown exam id fails, so only the status side is set.
        assertEquals(404, old.send("getExamResults/unknown", 1, null, null).second)
    }
}
