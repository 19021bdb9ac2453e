package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import io.healthy.dip.R
import org.json.JSONObject

/**
 * App-wide helpers over the application context. Only the members the build's callers use so far:
 * the device id that both HTTP stacks send as x-healthy-device.
 */
class AppUtils(@JvmField val context: Context) {
    /** The device's ANDROID_ID, read once. */
    @JvmField
    @SuppressLint("HardwareIds")
    val deviceId: Lazy<String> = lazy {
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    // lobby
    /** Whether the lobby starts without its splash (a per-build setting). */
    val skipSplash: Lazy<Boolean> = lazy { context.resources.getBoolean(R.bool.skip_splash) }

    /** The lobby's title in the activity's toolbar (a per-build setting). */
    val lobbyTitle: Lazy<String> = lazy { context.getString(R.string.lobby_title) }

    /** Holds [activity] in its current orientation, or lets it turn again. */
    fun setOrientationLocked(activity: android.app.Activity, locked: Boolean) {
        activity.requestedOrientation =
            if (locked) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    // troubleshooting
    /** Reads the raw resource [name] (a chat script such as "chat_input_troubleshooting") as JSON. */
    fun loadJson(name: String): JSONObject {
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        return JSONObject(context.resources.openRawResource(id).bufferedReader().use { it.readText() })
    }

    // exam
    /** The device facts sent with every exam (the examData of addExam). */
    @JvmField
    val deviceInfo: Lazy<Map<String, String>> = lazy {
        mapOf(
            "osType" to "android",
            "osVersion" to android.os.Build.VERSION.RELEASE,
            "deviceManufacturer" to android.os.Build.MANUFACTURER,
            "deviceModel" to android.os.Build.MODEL,
        )
    }

    // blood pressure
    /** Whether the active network offers the internet. */
    fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    // instructions
    /** Whether the camera permission still has to be granted. */
    fun isPermissionRequired(): Boolean =
        androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED

    /** A returning user (enough successful orders, as the init response sets) gets the short instructions. */
    fun shouldStartShortFlow(): Boolean {
        val state = App.component.modelProvider.get().state as io.healthy.urine.model.State
        return state.clientState.successCounter >= state.preScanFlowState.shortFlowMinSuccessfulOrderNumber
    }
}
