package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object CoroutineHelper {
    /** Runs [block] under [job] on [dispatcher] (the main thread when null) and hands its result to [handle]. */
    fun <T> launchAndHandle(dispatcher: CoroutineDispatcher?, job: Job, block: suspend () -> T, handle: (T) -> Unit): Job =
        CoroutineScope((dispatcher ?: Dispatchers.Main) + job).launch { handle(block()) }

    /** [launchAndHandle] on the provider's dispatcher. */
    @JvmStatic
    fun <T> launchSafely(provider: CoroutineProvider?, job: Job, block: suspend () -> T, handle: (T) -> Unit): Job =
        launchAndHandle(provider?.main(), job, block, handle)
}
