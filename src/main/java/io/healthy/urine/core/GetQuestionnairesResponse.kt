/*
 * Serializable pair of the eligibility and symptoms questionnaires, both decoded as
 * QuestionnaireResponse.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable

@Serializable
data class GetQuestionnairesResponse(
    val eligibility: QuestionnaireResponse,
    val symptoms: QuestionnaireResponse
)
