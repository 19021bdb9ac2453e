package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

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

    /** Holds [activity] in its current orientation, or lets it turn again. */
    fun setOrientationLocked(activity: android.app.Activity, locked: Boolean) {
        activity.requestedOrientation =
            if (locked) android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LOCKED else android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
