/*
 * Serializable class with no properties, so a decoded instance carries no data.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
class DataDogLogResponse
