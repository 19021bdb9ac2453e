/*
 * Serializable class with no properties, encoded as an empty JSON object.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
class UpdateOrderStatusResponse
