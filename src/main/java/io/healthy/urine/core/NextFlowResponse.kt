/*
 * Models a server reply, decoded with kotlinx.serialization, giving the next order status, chat
 * step settings and optional server properties; fields with null defaults may be left out of the
 * input.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable
import unnamed.Order

/**
 * The status is decoded with Order.OrderStatusSerializer rather than a generated serializer.
 */
@Serializable
data class NextFlowResponse(
    @Serializable(with = Order.OrderStatusSerializer::class)
    @JvmField val nextOrderStatus: Order.OrderStatus,
    @JvmField val chatDependencies: ChatDependencies,
    @JvmField val properties: ServerProperties? = null,
) {
    /**
     * A section left out of the reply decodes as null.
     */
    @Serializable
    data class ChatDependencies(
        @JvmField val instructions: Instructions? = null,
        @JvmField val analysis: Analysis? = null,
        @JvmField val symptoms: Symptoms? = null,
    )

    @Serializable
    data class Instructions(
        @JvmField val symptomsPrefix: Boolean,
    )

    @Serializable
    data class Analysis(
        @JvmField val isConsented: Boolean
    )

    @Serializable
    data class Symptoms(
        @JvmField val isOnlineDoctorActive: Boolean
    )

    /**
     * This isConsented is a separate field from Analysis.isConsented.
     */
    @Serializable
    data class ServerProperties(
        @JvmField val isConsented: Boolean? = null,
        @JvmField val surveyUrl: String? = null,
    )
}
