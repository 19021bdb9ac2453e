package unnamed

import org.json.JSONArray
import org.json.JSONObject

/** One questionnaire's template and answers, kept in questionnaires/<name>.json. */
class QuestionnaireState(val name: String, private val serializer: JsonFileStorage) {
    var template: QuestionnaireTemplate? = null
    var data: EligibilityData? = null

    /** The questionnaire's id and version, as its answers are sent with them. */
    val questionnaireId: String get() = data?.questionnaireId ?: template?.id ?: ""
    val version: Int get() = data?.version ?: template?.version ?: 0

    /** Writes the file now; false when the write failed. */
    fun saveToFile(): Boolean = serializer.writeObject(toJson(), FOLDER, name).isNotEmpty()

    fun saveAsync() = serializer.saveToJsonFileInBackground(toJson(), FOLDER, name, false)

    private fun toJson() = JSONObject().apply {
        template?.let { put("template", JSONObject().put("questions", it.questions).put("id", it.id).put("version", it.version)) }
        data?.let {
            put("data", JSONObject().put("answers", it.answers).put("questions", it.questions)
                .put("questionnaireId", it.questionnaireId).put("version", it.version)
                .put("selectedIds", it.selectedIds?.let { ids -> JSONArray(ids) }).put("isDirty", it.isDirty))
        }
    }

    companion object {
        private const val FOLDER = "questionnaires"
    }
}
