/*
 * Reads the eligibility questionnaire from the backend's JSON file, using a path relative to the
 * working directory, and parses each question with parseQuestion. It then answers the first two
 * boolean questions with their first option and encodes the answers with answersToJson. Finally it
 * decodes one entry with parseAnswer to check that the key, the option and the type survive the
 * round trip.
 */
package unnamed

import java.io.File
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The backend stand-in's eligibility questionnaire read through the app's codec and answered. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireCodecTest {
    @Test
    fun eligibilityQuestionsParseAndAnswersRoundTrip() {
        val eligibility = JSONObject(File("stubs/backend/questionnaires.json").readText()).getJSONObject("eligibility")
        val questionsJson = eligibility.getJSONArray("questions")
        val questions = (0 until questionsJson.length()).map { parseQuestion(questionsJson.getJSONObject(it)) }
        assertEquals(listOf("adult", "pregnant"), questions.take(2).map { it.key })
        val adult = questions[0] as BooleanQuestion
        assertEquals(listOf("Yes", "No"), adult.options.values.map { it.label })

        // options.keys.first() picks the first declared option, which for adult is yes, as the
        // decode check below confirms.
        val answers = questions.take(2).associate { q -> q.key to BooleanAnswer((q as BooleanQuestion).options.keys.first(), null) }
        val wire = answersToJson(answers)
        val back = parseAnswer("adult", wire.getJSONObject("adult")) as BooleanAnswer
        assertEquals("yes", back.optionKey)
        assertEquals("adult", back.key)
        assertEquals("boolean", wire.getJSONObject("pregnant").getString("type"))
    }
}
