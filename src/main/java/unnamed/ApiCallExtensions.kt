package unnamed

import okhttp3.Response

/** The response body as text; empty when there is none. The body is closed. */
fun Response.bodyAsString(): String = body?.use { it.string() } ?: ""

/**
 * The failure's text for an ErrorResponse. NetworkService.awaitResponse wraps each transport failure
 * in an IOException of the caller's stack, so the cause tells what went wrong.
 */
fun Exception.toErrorMessage(): String = (cause ?: this).let { it.message ?: it.javaClass.name }

/** The map without its null values (the Kotlin form of ViewExtensionsKt.filterNotNullValues). */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>
