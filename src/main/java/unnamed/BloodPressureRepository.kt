package unnamed

import android.os.Handler
import android.os.Looper
import io.healthy.dip.core.Server
import org.json.JSONObject

/** Sends blood-pressure readings; the callbacks run on the main thread. */
interface BloodPressureRepository {
    fun sendMeasurements(systole: Int, diastole: Int, pulse: Int, onSuccess: () -> Unit, onFailure: () -> Unit)

    fun cancelRequest()
}

/**
 * Over the older HTTP stack: POST bloodPressure/{orderId} with {systole, diastole, pulse}, for the
 * order whose results were shown last (prefs lastResultsOrderId).
 */
class BloodPressureRepositoryImpl(
    private val server: Server,
    private val preferences: PrefsStore,
) : BloodPressureRepository {
    private val mainThread = Handler(Looper.getMainLooper())

    override fun sendMeasurements(systole: Int, diastole: Int, pulse: Int, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val body = JSONObject().put("systole", systole).put("diastole", diastole).put("pulse", pulse)
        val url = server.sessionStore.buildUrl("bloodPressure/" + preferences.lastResultsOrderId)
        server.sendRequest(url, 2, body, null, TAG, object : Server.Callback<JSONObject> {
            override fun onSuccess(response: JSONObject?) {
                mainThread.post(onSuccess)
            }

            override fun onFailure(error: Server.ServerException) {
                mainThread.post(onFailure)
            }
        })
    }

    override fun cancelRequest() = server.cancelByTag(TAG)

    private companion object {
        const val TAG = "bloodPressure"
    }
}
