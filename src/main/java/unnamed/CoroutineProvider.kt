package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** Gives the dispatcher that a screen's coroutines run on (DispatchersProvider is the app's). */
interface CoroutineProvider {
    fun main(): CoroutineDispatcher
}
