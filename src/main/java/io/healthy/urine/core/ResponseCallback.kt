package io.healthy.urine.core

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import unnamed.bn
import unnamed.fn
import unnamed.j82
import unnamed.zp1

/** Resumes [continuation] with the response code and response, or with the failure attached to [callStack]. */
public class ResponseCallback(
    private val continuation: CancellableContinuation<zp1<Int, j82>>,
    private val callStack: IOException
) : fn {

    override fun b(call: bn, e: IOException) {
        // A failure after cancellation is dropped, since the coroutine has already ended with the
        // cancellation.
        if (continuation.isCancelled) {
            return
        }
        // initCause succeeds only once, so each callStack can serve a single failure.
        continuation.resumeWithException(callStack.initCause(e))
    }

    override fun a(call: bn, response: j82) {
        continuation.resume(zp1(response.k, response))
    }
}
