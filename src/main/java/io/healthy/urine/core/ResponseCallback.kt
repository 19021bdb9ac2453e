/*
 * Bridges OkHttp's Callback to a suspended coroutine, resuming it with the response or with an
 * exception carrying the caller's stack.
 */
package io.healthy.urine.core

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** Resumes [continuation] with the response code and response, or with the failure attached to [callStack]. */
public class ResponseCallback(
    private val continuation: CancellableContinuation<Pair<Int, Response>>,
    private val callStack: IOException
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isCancelled) {
            return
        }
        // initCause makes e the cause of the pre-built exception, so the thrown trace shows the
        // request site with the network error beneath it.
        continuation.resumeWithException(callStack.initCause(e))
    }

    override fun onResponse(call: Call, response: Response) {
        // If the coroutine is cancelled before the value is delivered, the lambda closes the
        // response so its body is not leaked.
        continuation.resume(Pair(response.code, response)) { _: Throwable -> response.close() }
    }
}
