package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** One questionnaire's answers with the questions and version they belong to. */
data class EligibilityData(
    @JvmField val answers: JSONObject? = null,
    @JvmField val questions: JSONArray? = null,
    @JvmField val questionnaireId: String? = null,
    @JvmField val version: Int? = null,
    @JvmField val selectedIds: List<Int>? = null,
    @JvmField val isDirty: Boolean = false,
)

/** The answers in the form the server takes them (setQuestionnaireAnswers). */
fun questionnaireToJson(data: EligibilityData): JSONObject {
    val json = JSONObject()
    json.put("questionnaireVersion", data.version)
    json.put("questionnaireId", data.questionnaireId)
    json.put("answers", data.answers)
    return json
}
