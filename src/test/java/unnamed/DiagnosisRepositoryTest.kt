/*
 * Checks DiagnosisRepository.orderDiagnosis against five canned replies from an HTTP server on the
 * loopback address. The server hands out the bodies in queue order, one per request, and records
 * each request path. UrineApiServer reaches that server through an AppConfiguration built from the
 * server's port. The five calls run in sequence, so result N is the answer to body N: the first
 * and third fit their status and come back as Success, and the second, fourth and fifth come back
 * as Failure.
 */
package unnamed

import android.app.Application
import com.sun.net.httpserver.HttpServer
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.OrderDiagnosisResponse.DiagnosisStatus
import java.lang.reflect.Proxy
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The diagnosis lobby's fetch: a pending or diagnosed order passes only when its fields fit its status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosisRepositoryTest {

    @Test
    fun pendingAndDiagnosedOrdersPassOnlyWithFieldsThatFitTheStatus() = runBlocking {
        // The same pharmacy object goes into both diagnosed bodies, so the only difference between
        // them is the medications list.
        val pharmacy = """{"name":"P","address":"A","city":"C","county":"K","postcode":"PC","pharmacyNotice":"N","coords":[1.0,2.0]}"""
        // Each request takes the next body from the front, so a sixth request would find the queue
        // empty and throw inside the handler.
        val bodies = ArrayDeque(listOf(
            """{"status":"pending_diagnosis"}""",
            """{"status":"pending_patient_response","diagnosisDate":1}""",
            """{"status":"has_diagnosis","diagnosis":"simple_uti","diagnosisDate":1,"medications":["M"],"pharmacy":$pharmacy}""",
            """{"status":"has_diagnosis","diagnosis":"simple_uti","diagnosisDate":1,"pharmacy":$pharmacy}""",
            """{"status":"has_diagnosis","diagnosisDate":1}""",
        ))
        val paths = mutableListOf<String>()
        // Port 0 lets the system pick a free port, which is read back below through
        // http.address.port.
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                paths += exchange.requestURI.path
                val bytes = bodies.removeFirst().toByteArray()
                // The exact byte length is sent as the content length, and closing the body stream
                // ends the exchange.
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        // AppConfiguration needs an activity-lifecycle callbacks object; this proxy answers every
        // call with null and does nothing else.
        val callbacks = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Application.ActivityLifecycleCallbacks::class.java)) { _, _, _ -> null }
        val configuration = AppConfiguration({ Environment.DEVELOP }, "http://127.0.0.1:${http.address.port}", callbacks as Application.ActivityLifecycleCallbacks)
        val server = UrineApiServer(AppModel(AppStateReducer.reducer), NetworkService(AppUtils(RuntimeEnvironment.getApplication())), configuration)
        // List(5) runs its builder for indices 0 to 4 in order, each with a new repository, so the
        // calls take the five bodies in turn.
        val results = List(5) { DiagnosisRepository(server).orderDiagnosis("order-1", 1L, false) }
        // Stops the server with no grace period once all five answers are in.
        http.stop(0)

        assertEquals(DiagnosisStatus.PENDING_DIAGNOSIS, (results[0] as DiagnosisResult.Success).diagnosis.status)
        // Every call, whatever its reply, asked for the same order id on the same path.
        assertTrue(paths.all { it.endsWith("getOrderDiagnosis/order-1") })
        // A pending order with a diagnosis date does not fit its status.
        assertFalse((results[1] as DiagnosisResult.Failure).timeoutExceeded)
        assertEquals(DiagnosisStatus.HAS_DIAGNOSIS, (results[2] as DiagnosisResult.Success).diagnosis.status)
        // A simple UTI needs its medications; a diagnosed order needs its diagnosis.
        assertTrue(results[3] is DiagnosisResult.Failure && results[4] is DiagnosisResult.Failure)
    }
}
