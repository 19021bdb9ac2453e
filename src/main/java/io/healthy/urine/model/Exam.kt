/*
 * Holds one exam as a mutable, kotlinx-serializable record with its lifecycle state, string-keyed
 * metadata maps and per-indicator results.
 */
package io.healthy.urine.model

import io.healthy.urine.others.AlgorithmResult
import kotlinx.serialization.Serializable

/**
 * Product, Frame and AlgorithmResult must also be serializable for the generated serializer to
 * compile; examId, algorithm and predicate may be absent when decoding and then stay null.
 */
@Serializable
data class Exam(
    var state: State,
    var product: Product,
    var version: String,
    var examId: String? = null,
    var localId: String,
    var sessionId: String,
    var intervalSessionId: String,
    var createdAt: Long,
    var frames: List<Frame>,
    var algorithm: AlgorithmResult? = null,
    var predicate: String? = null,
    var metadata: Metadata,
    var results: List<Result>
) {

    enum class State {
        INITIAL, CREATED, WAITING, BOUNDARY, FAILED, DONE
    }

    @Serializable
    data class Metadata(
        var code: Map<String, String>,
        var device: Map<String, String>
    )

    @Serializable
    data class Result(
        var indicator: String,
        var value: String,
        var analysis: Analysis
    ) {
        enum class Analysis {
            IRRELEVANT, POSITIVE, NEGATIVE
        }
    }
}
