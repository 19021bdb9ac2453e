package io.healthy.urine.core

import kotlinx.serialization.Serializable
import unnamed.Order

/**
 * nextOrderStatus and chatDependencies have no defaults, so decoding fails when either key is
 * absent; properties decodes as null.
 */
@Serializable
data class NextFlowResponse(
    @Serializable(with = Order.OrderStatusSerializer::class)
    val nextOrderStatus: Order.OrderStatus,
    val chatDependencies: ChatDependencies,
    val properties: ServerProperties? = null,
) {
    /**
     * An empty object decodes here, because every section defaults to null.
     */
    @Serializable
    data class ChatDependencies(
        val instructions: Instructions? = null,
        val analysis: Analysis? = null,
        val symptoms: Symptoms? = null,
    )

    @Serializable
    data class Instructions(
        val symptomsPrefix: Boolean,
    )

    @Serializable
    data class Analysis(
        val isConsented: Boolean
    )

    @Serializable
    data class Symptoms(
        val isOnlineDoctorActive: Boolean
    )

    @Serializable
    data class ServerProperties(
        val isConsented: Boolean? = null,
        val surveyUrl: String? = null,
    )
}
