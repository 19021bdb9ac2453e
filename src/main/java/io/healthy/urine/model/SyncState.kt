/*
 * Pairs a local identifier with its current sync stage, one of four enum values serialized by
 * name.
 */
package io.healthy.urine.model

import kotlinx.serialization.Serializable

@Serializable
data class SyncState(
    @JvmField var localId: String,
    @JvmField var state: Stage
) {

    enum class Stage {

        CREATE,
        TRACE,
        IMAGES,
        RESULTS
    }
}
