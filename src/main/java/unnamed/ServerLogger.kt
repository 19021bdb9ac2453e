package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Sends log records to the backend's datalog (UrineApiServer.sendDatalog), off the caller's thread.
 * The answer is not awaited: a record that cannot be sent is dropped.
 */
class ServerLogger(private val server: UrineApiServer) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun log(request: DatalogRequest): Job = scope.launch { server.sendDatalog(request) }
}
