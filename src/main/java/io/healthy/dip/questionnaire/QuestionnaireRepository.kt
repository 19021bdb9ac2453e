/*
 * Keeps the eligibility, symptoms and PCP questionnaires in three QuestionnaireState objects that
 * share one serializer. The fetch methods call the new server with retries, then saveToDisk stores
 * each response as a template, and also as data when it carries answers, and writes it to file.
 * Screens call initializeFromTemplate before updateAnswers, because updateAnswers throws when data
 * is null; setSelectedIds can create data on its own. submitAnswers posts the symptoms and
 * eligibility data through the old server, and ServerCallback turns the status code into a
 * retryable flag for the listener.
 */
package io.healthy.dip.questionnaire

import io.healthy.dip.core.Server
import io.healthy.urine.core.NetworkService
import io.healthy.urine.core.QuestionnaireResponse
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import unnamed.EligibilityData
import unnamed.FetchResult
import unnamed.GetPcpQuestionnaireRequest
import unnamed.GetQuestionnairesRequest
import unnamed.JsonFileStorage
import unnamed.PrefsStore
import unnamed.QuestionnaireState
import unnamed.QuestionnaireTemplate
import unnamed.UrineApiServer
import unnamed.questionnaireToJson

class QuestionnaireRepository(
    val oldServer: Server,
    private val server: UrineApiServer,
    val preferences: PrefsStore,
    serializer: JsonFileStorage
) {

    /**
     * The string passed here is what the error in initializeFromTemplate reports as the state's
     * name.
     */
    private val eligibilityState = QuestionnaireState("ELIGIBILITY", serializer)
    private val symptomsState = QuestionnaireState("SYMPTOMS", serializer)
    private val pcpState = QuestionnaireState("PCP", serializer)

    enum class QuestionType {
        ELIGIBILITY, SYMPTOMS, PCP
    }

    interface QuestionnaireListener {
        fun onSuccess()
        fun onFailure(retryable: Boolean)
    }

    /**
     * The when covers every QuestionType with no else branch, so a new type will not compile until
     * it gets its own state here.
     */
    private fun stateFor(type: QuestionType): QuestionnaireState {
        return when (type) {
            QuestionType.ELIGIBILITY -> eligibilityState
            QuestionType.SYMPTOMS -> symptomsState
            QuestionType.PCP -> pcpState
        }
    }

    fun getEligibilityAnswers(): EligibilityData? = eligibilityState.data

    /** A questionnaire's template and data with its id and version, as a screen shows it. */
    fun questionnaireState(type: QuestionType): QuestionnaireState = stateFor(type)

    fun getSymptomsAnswers(): EligibilityData? = symptomsState.data

    fun getPcpAnswers(): EligibilityData? = pcpState.data

    /**
     * submitAnswers passes the same orderId to sendRequest, so this targets requests made for that
     * order.
     */
    fun cancelPending(orderId: String) = oldServer.cancelByTag(orderId)

    /**
     * Clears data in memory only and keeps templates; it does not call saveAsync, so saveAll is
     * needed to store the cleared state.
     */
    fun clearAnswers() {
        eligibilityState.data = null
        symptomsState.data = null
        pcpState.data = null
    }

    fun saveAll() {
        eligibilityState.saveAsync()
        symptomsState.saveAsync()
        pcpState.saveAsync()
    }

    /**
     * Saves only on a change. With no data and ids of null, the comparison is null == null, so no
     * data object is created; with no data and ids [3, 5], a new EligibilityData holding just
     * those ids is created and saved.
     */
    fun setSelectedIds(type: QuestionType, ids: List<Int>?) {
        val state = stateFor(type)
        if (ids != state.data?.selectedIds) {
            state.data = state.data?.copy(selectedIds = ids)
                ?: EligibilityData(selectedIds = ids)
            state.saveAsync()
        }
    }

    /**
     * Throws IllegalStateException unless initializeFromTemplate or a fetch with answers has set
     * data first.
     */
    fun updateAnswers(type: QuestionType, dirty: Boolean, answers: JSONObject?) {
        val state = stateFor(type)
        state.data = state.data?.copy(isDirty = dirty, answers = answers)
            ?: error("Questions weren't initialized")
        state.saveAsync()
    }

    /**
     * Replaces any existing data, so earlier answers and selected ids are dropped.
     */
    fun initializeFromTemplate(type: QuestionType) {
        val state = stateFor(type)
        val t = state.template
            ?: error("No template to initialize from for '${state.name}'")
        state.data = EligibilityData(questions = t.questions, questionnaireId = t.id, version = t.version)
        state.saveAsync()
    }

    /**
     * On success the old PCP data is cleared, so a template-only response leaves no stale answers.
     * Network errors and Empty results are retryable; any other non-success result is not.
     */
    suspend fun fetchPcp(orderId: String): FetchResult {
        return when (val result = server.withRetry(4, 1000L, 8000L, 2.0) {
            server.getPcpQuestionnaire(GetPcpQuestionnaireRequest(orderId))
        }) {
            is NetworkService.ApiResult.Success -> {
                pcpState.data = null
                if (saveToDisk(pcpState, result.response.pcp)) {
                    FetchResult.Success
                } else {
                    FetchResult.Failure(true)
                }
            }
            is NetworkService.ApiResult.NetworkError, is NetworkService.ApiResult.Empty -> {
                FetchResult.Failure(true)
            }
            else -> {
                FetchResult.Failure(false)
            }
        }
    }

    suspend fun fetchQuestions(orderId: String): FetchResult {
        return when (val result = server.withRetry(4, 1000L, 8000L, 2.0) {
            server.getQuestionnaires(GetQuestionnairesRequest(orderId))
        }) {
            is NetworkService.ApiResult.Success -> {
                // This also clears the PCP answers, not just the two questionnaires saved below.
                clearAnswers()
                // Symptoms are stored first; if that fails, eligibility is not written, and all
                // answers have already been cleared.
                if (!saveToDisk(symptomsState, result.response.symptoms)) {
                    return FetchResult.Failure(true)
                }

                if (saveToDisk(eligibilityState, result.response.eligibility)) {
                    FetchResult.Success
                } else {
                    FetchResult.Failure(true)
                }
            }
            is NetworkService.ApiResult.NetworkError, is NetworkService.ApiResult.Empty -> {
                FetchResult.Failure(true)
            }
            else -> {
                FetchResult.Failure(false)
            }
        }
    }

    /**
     * Throws if either symptoms or eligibility data is missing; PCP data is not sent.
     */
    fun submitAnswers(orderId: String, listener: QuestionnaireListener) {
        val symptomsJSON = symptomsState.data?.let { questionnaireToJson(it) }
            ?: error("Symptoms answers data is null")
        val eligibilityJSON = eligibilityState.data?.let { questionnaireToJson(it) }
            ?: error("Eligibility answers data is null")
        val body = JSONObject().apply {
            put("symptoms", symptomsJSON)
            put("eligibility", eligibilityJSON)
        }

        oldServer.sendRequest(
            oldServer.sessionStore.buildUrl("setQuestionnaireAnswers/$orderId"),
            2,
            body,
            null,
            orderId,
            ServerCallback(listener)
        )
    }

    private class ServerCallback(private val listener: QuestionnaireListener) : Server.Callback<JSONObject> {
        override fun onSuccess(result: JSONObject) {
            listener.onSuccess()
        }

        /**
         * Client errors are final and everything else may be retried: 404 gives onFailure(false),
         * while 503 gives onFailure(true).
         */
        override fun onFailure(exception: Server.ServerException) {
            when (exception.statusCode) {
                in 400..499 -> {
                    listener.onFailure(false)
                }
                else -> {
                    listener.onFailure(true)
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher. The questions are parsed again from their string form into a new
     * JSONArray. When answers are absent, data is left unchanged, which is why both fetch methods
     * clear it first.
     */
    private suspend fun saveToDisk(state: QuestionnaireState, questionnaire: QuestionnaireResponse): Boolean  = withContext(Dispatchers.IO) {
        val questions = JSONArray(questionnaire.questions.toString())

        if (questionnaire.answers == null) {
            // this is a template that we can use when it is time to initialize data
            state.template = QuestionnaireTemplate(
                questions = questions,
                id = questionnaire.questionnaireId,
                version = questionnaire.version
            )
        } else {
            // this is actual answers that we immediately set as the data
            val answers = JSONObject(questionnaire.answers.toString())
            state.template = QuestionnaireTemplate(
                questions = questions,
                id = questionnaire.questionnaireId,
                version = questionnaire.version
            )

            state.data = EligibilityData(
                answers = answers,
                questions = questions,
                questionnaireId = questionnaire.questionnaireId,
                version = questionnaire.version
            )
        }

        // The Boolean returned by saveToFile decides between success and a retryable failure in
        // the fetch methods.
        return@withContext state.saveToFile()
    }
}
