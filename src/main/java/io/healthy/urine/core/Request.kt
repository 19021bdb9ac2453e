package io.healthy.urine.core

import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.AppUtils

/**
 * One call of UrineApiServer, turned into an OkHttp request by [asOkHttpRequest].
 *
 * Wire form of [headers] (not visible in the app's code, picked from what it says): every entry is
 * sent as an HTTP request header, as the name and UrineApiServer's comments say ("the fields
 * travel in the headers map; the body stays null"). Text values go as they are, a map as its JSON
 * text, anything else (e.g. the Long expiration) through toString(). OkHttp accepts only printable
 * ASCII in a header value, so a value with other characters fails in asOkHttpRequest, which the
 * callers report as a NetworkError. A POST without [body] sends an empty JSON body (as the old
 * stack's Server.EMPTY_BODY). [authToken] (the stored "Bearer <token>") goes as Authorization, and
 * the device id as x-healthy-device, as in the old stack.
 */
class Request(
    val method: HttpMethod,
    val url: HttpUrl,
    val headers: Map<String, Any>,
    val body: RequestBody? = null,
    val authToken: String?,
    val timeoutMillis: Long
) {
    enum class HttpMethod { GET, POST }

    fun asOkHttpRequest(appUtils: AppUtils): okhttp3.Request {
        val builder = okhttp3.Request.Builder().url(url)
        when (method) {
            HttpMethod.GET -> builder.get()
            HttpMethod.POST -> builder.post(body ?: "".toRequestBody("application/json; charset=utf-8".toMediaType()))
        }
        builder.header("Accept", "application/json")
        builder.header("x-healthy-device", appUtils.deviceId.value)
        authToken?.let { builder.header("Authorization", it) }
        headers.forEach { (name, value) ->
            builder.header(name, if (value is Map<*, *>) JSONObject(value).toString() else value.toString())
        }
        return builder.build()
    }
}
