/*
 * Serializable questionnaire payload that keeps questions and answers as untyped JSON trees
 * instead of typed classes, with answers decoding to null when omitted.
 */
package io.healthy.urine.core

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

@Serializable
data class QuestionnaireResponse(
  val version: Int,
  val questionnaireId: String,
  val questions: JsonArray,
  val answers: JsonObject? = null,
)
