/*
 * Reads a questionnaire's saved template and answers when the state is constructed, and writes
 * both back on demand, either at once or in the background. The init block and toJson use the same
 * keys, so a key renamed in one but not the other loses that value on the next read.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

/**
 * One questionnaire's template and answers, kept encrypted in questionnaires/<name>Questionnaire.json
 * (the name JsonFileStorage migrates) and read back when the state is made.
 */
class QuestionnaireState(val name: String, private val serializer: JsonFileStorage) {
    var template: QuestionnaireTemplate? = null
    var data: EligibilityData? = null

    /**
     * The file name comes from name, e.g. "eligibility" gives "eligibilityQuestionnaire" in
     * FOLDER, so two states with the same name share one file.
     */
    private val fileName = "${name}Questionnaire"

    init {
        (serializer.readJson(FOLDER, fileName, true) as? JSONObject)?.let { json ->
            json.optJSONObject("template")?.let {
                // A saved template missing questions, id or version makes these getters throw
                // JSONException, so construction fails instead of skipping the template.
                template = QuestionnaireTemplate(it.getJSONArray("questions"), it.getString("id"), it.getInt("version"))
            }
            json.optJSONObject("data")?.let {
                // Every data field is optional: a missing questionnaireId or version stays null
                // rather than taking a default, and a missing isDirty reads as false.
                data = EligibilityData(
                    answers = it.optJSONObject("answers"),
                    questions = it.optJSONArray("questions"),
                    questionnaireId = if (it.has("questionnaireId")) it.getString("questionnaireId") else null,
                    version = if (it.has("version")) it.getInt("version") else null,
                    selectedIds = it.optJSONArray("selectedIds")?.let { ids -> List(ids.length(), ids::getInt) },
                    isDirty = it.optBoolean("isDirty"),
                )
            }
        }
    }

    /** The questionnaire's id and version, as its answers are sent with them. */
    val questionnaireId: String get() = data?.questionnaireId ?: template?.id ?: ""
    /**
     * The data's version wins over the template's, e.g. a data version of null and a template
     * version of 3 gives 3; with neither, 0.
     */
    val version: Int get() = data?.version ?: template?.version ?: 0

    /** Writes the file now; false when the write failed. */
    fun saveToFile(): Boolean = serializer.writeObject(toJson(), FOLDER, fileName, true).isNotEmpty()

    /**
     * toJson runs before the call, so the background write saves the state as it is now, not later
     * changes.
     */
    fun saveAsync() = serializer.saveToJsonFileInBackground(toJson(), FOLDER, fileName, true)

    private fun toJson() = JSONObject().apply {
        template?.let { put("template", JSONObject().put("questions", it.questions).put("id", it.id).put("version", it.version)) }
        data?.let {
            // JSONObject.put with a null value drops the key, so a null questionnaireId, version
            // or selectedIds is left out and the init's has() checks read it back as null.
            put("data", JSONObject().put("answers", it.answers).put("questions", it.questions)
                .put("questionnaireId", it.questionnaireId).put("version", it.version)
                .put("selectedIds", it.selectedIds?.let { ids -> JSONArray(ids) }).put("isDirty", it.isDirty))
        }
    }

    companion object {
        private const val FOLDER = "questionnaires"
    }
}
