package unnamed

import android.app.Application

/**
 * The backend's URLs, from the Environment setting, read again at each call so that a change of
 * the setting holds at once. baseFlow serves the app's flow (endPointUrl, buildUrl of the old
 * stack, baseUrl), baseUserManagement the accounts (apiEndPointUrl), baseAuth the verification
 * codes (rawUrl). The staging and develop environments have blank hosts in this copy: for them
 * every base is [localBaseUrl] (a server on this machine, e.g. "http://127.0.0.1:8080").
 *
 * @param environment the stored setting (PrefsStore.getEnvironment)
 * @param lifecycleCallbacks registered by BaseDipApplication (the EnvironmentMismatchMonitor)
 */
class AppConfiguration(
    private val environment: () -> Environment,
    private val localBaseUrl: String,
    @JvmField val lifecycleCallbacks: Application.ActivityLifecycleCallbacks,
) {
    private fun base(pick: (Environment.Endpoints) -> String): String =
        pick(environment().endpoints).ifEmpty { localBaseUrl }.trimEnd('/')

    val baseUrl: String
        get() = base { it.baseFlow }

    fun endPointUrl(path: String): String = "$baseUrl/$path"

    fun buildUrl(path: String): String = endPointUrl(path)

    fun apiEndPointUrl(path: String): String = "${base { it.baseUserManagement }}/$path"

    fun rawUrl(path: String): String = "${base { it.baseAuth }}/$path"
}
