package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** The coroutine dispatchers: the main thread for the screens, a background context for network and file work. */
class DispatchersProvider : CoroutineProvider {
    override fun main(): CoroutineDispatcher = Dispatchers.Main

    fun context(): CoroutineContext = Dispatchers.IO
}
