/*
 * Serializable response with one required url string; decoding fails if that field is absent.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable data class StoreLocatorUrlResponse(val url: String)
