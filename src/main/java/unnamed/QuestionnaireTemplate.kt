package unnamed

import org.json.JSONArray

/** A questionnaire as the server sent it without answers, kept to start the answers from. */
data class QuestionnaireTemplate(
    val questions: JSONArray,
    val id: String,
    val version: Int,
)
