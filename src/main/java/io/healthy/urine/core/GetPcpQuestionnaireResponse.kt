/*
 * Serializable wrapper holding a single QuestionnaireResponse under the property pcp.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class GetPcpQuestionnaireResponse(
    val pcp: QuestionnaireResponse,
)
