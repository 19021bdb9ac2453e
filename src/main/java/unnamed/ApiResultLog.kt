package unnamed

import io.healthy.urine.core.NetworkService.ApiResult
import timber.log.Timber

/** Logs what the server call [call] gave: a success as debug, anything else as a warning. */
fun logApiResult(result: ApiResult<*>, call: String) {
    if (result is ApiResult.Success<*>) Timber.d("%s: %s", call, result) else Timber.w("%s failed: %s", call, result)
}
