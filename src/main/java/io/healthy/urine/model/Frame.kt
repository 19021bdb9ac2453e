/*
 * Serializable per-frame record holding index, size, two timestamps, capture settings and a list
 * of float coordinate pairs.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class Frame(val index: Int, val width: Int, val height: Int, val createdAt: Long, val elapsedTime: Long, val settings: Settings, val points: List<Pair<Float, Float>>) {
    /**
     * Because whiteBalanceOverride has a default, input without that key decodes with it as false.
     */
    @Serializable
    data class Settings(val torch: Boolean, val whiteBalanceOverride: Boolean = false)
}
