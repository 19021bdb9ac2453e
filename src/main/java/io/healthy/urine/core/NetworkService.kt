/*
 * Wraps an OkHttp Call as a suspending request and declares the result types callers can map
 * responses onto. awaitResponse captures the caller's stack in an IOException, enqueues a
 * ResponseCallback that resumes with the status code and Response or throws that exception, and
 * cancels the call if the coroutine is cancelled.
 */
package io.healthy.urine.core

import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Response
import unnamed.AppUtils
import unnamed.HttpClientFactory

public class NetworkService(public val appUtils: AppUtils) {
    public val httpClient: OkHttpClient = HttpClientFactory.create()

    /**
     * The response code comes back inside the pair rather than being thrown; only failures
     * reported to the callback's onFailure surface as exceptions.
     */
    public suspend fun awaitResponse(call: Call): Pair<Int, Response> {
        // Keeps the caller's stack (minus this frame) so network failures point back to the request site.
        val e: IOException = IOException()
        // Element 0 is this method's own frame, and copyOfRange(1, size) drops it, so a 5-frame
        // trace keeps frames 1 to 4.
        e.setStackTrace(e.getStackTrace().copyOfRange(1, e.getStackTrace().size))
        // The exception is built before suspending because, when the callback later runs on
        // OkHttp's thread, the caller's frames are no longer on the stack.
        return suspendCancellableCoroutine { continuation ->
            call.enqueue(ResponseCallback(continuation, e))
            // Cancelling the coroutine cancels the in-flight call; a failure reported after that
            // is dropped by ResponseCallback's isCancelled check.
            continuation.invokeOnCancellation {
                try {
                    // Anything thrown by cancel is swallowed so the cancellation handler itself
                    // never throws.
                    call.cancel()
                } catch (th: Throwable) {
                }
            }
        }
    }

    @kotlinx.serialization.Serializable
    public class ErrorResponse(
        public val error: String? = null,
        public val message: String? = null
    )

    /**
     * Success is covariant in T, and every other case extends ApiResult<Nothing>, so an error case
     * can be assigned to ApiResult of any type; Empty carries no data and is a single object.
     */
    public sealed class ApiResult<out T> {

        public data class Conflict(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class Forbidden(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class InvalidRequest(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class InvalidResponse(
            public val error: Throwable
        ) : NetworkService.ApiResult<Nothing>()


        public object Empty : NetworkService.ApiResult<Nothing>()


        public data class UnknownClientError(
            public val errorBody: String?
        ) : NetworkService.ApiResult<Nothing>()


        public data class NotFound(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class NetworkError(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class PreconditionFailed(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class Success<out T>(
            public val response: T
        ) : NetworkService.ApiResult<T>()


        public data class TokenExpired(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()


        public data class Unauthorized(
            public val errorResponse: NetworkService.ErrorResponse
        ) : NetworkService.ApiResult<Nothing>()
    }

}
