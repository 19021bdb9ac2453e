/*
 * Builds QuestionnaireNavigator instances from JSON written inline by the boolean and ageForm
 * helpers, then drives them by setting answers and stepping next and back. The first test checks
 * rule evaluation, deal-breakers and termination. The second routes answers through
 * QuestionnaireController with a navigator that keeps only the elaborate callback, so the test
 * itself completes the elaborating form. The third runs FormViewModel.validate on the age field.
 */
package unnamed

import android.view.View
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The questionnaire's branching (next-question rules, deal-breakers, elaborating questions) and its form validation. */
@RunWith(RobolectricTestRunner::class)
class QuestionnaireRulesTest {
    /**
     * Emits a mandatory boolean question. The nextQuestionRules array is added only when rules is
     * non-empty, so a call with the default produces no rules key.
     */
    private fun boolean(key: String, options: String, rules: String = "") = """{"type":"boolean","key":"$key","title":"$key","mandatory":true,
        "description":{"options":[$options]}${if (rules.isEmpty()) "" else ""","nextQuestionRules":[$rules]"""}}"""
    private val yesNo = """{"key":"yes","optionLabel":"Yes"},{"key":"no","optionLabel":"No"}"""
    /**
     * The age field needs 2 to 3 characters and must match the regex. For example, 12 has a valid
     * length but fails the pattern, while 34 passes both.
     */
    private val ageForm = """{"type":"form","key":"details","title":"Details","mandatory":true,"description":{"fields":
        [{"key":"age","placeholder":"Age","minLength":2,"maxLength":3,"regex":"1[6-9]|[2-9][0-9]"}]}}"""

    /**
     * Joins the question objects into one JSON array in the order given.
     */
    private fun navigator(vararg questions: String) = QuestionnaireNavigator(JSONArray("[${questions.joinToString(",")}]"))

    @Test
    fun nextQuestionRulesSkipAndTerminateAndADealBreakerBlocks() {
        val q = navigator(
            boolean("a", yesNo, """{"rule":"selectionIncludes","value":"yes","action":{"type":"skipToQuestion","value":"c"}}"""),
            boolean("b", yesNo),
            boolean("c", """{"key":"stop","optionLabel":"Stop","dealbreaker":true},{"key":"end","optionLabel":"End"}""",
                """{"rule":"selectionIncludes","value":"end","action":{"type":"terminate"}}"""),
            boolean("d", yesNo),
        )
        // Counts onBlockingOption calls; the other listener events are ignored.
        var blocked = 0
        q.listener = object : QuestionnaireContent.Listener {
            override fun onStateChanged(isComplete: Boolean, answers: JSONObject) {}
            override fun onHistoryChanged(history: List<Int>) {}
            override fun onBlockingOption() { blocked++ }
        }
        // No matching rule: the next question in order.
        q.setAnswer(BooleanAnswer("no", null))
        // Answering no on a matches no rule, so next moves to b by position.
        assertEquals("b", q.next()!!.question.key)
        // back returns to a, so it can be answered again.
        q.back()
        // The rule matches: b is skipped.
        q.setAnswer(BooleanAnswer("yes", null))
        assertEquals("c", q.next()!!.question.key)
        // A deal-breaker is reported and keeps the questionnaire where it is.
        q.setAnswer(BooleanAnswer("stop", null))
        assertEquals(1, blocked)
        // After a deal-breaker, next returns null instead of advancing.
        assertNull(q.next())
        assertFalse(q.isComplete)
        // Terminate: complete before the last question, and nothing follows.
        q.setAnswer(BooleanAnswer("end", null))
        // The terminate action on end marks the questionnaire complete although d was never shown,
        // and currentStep reports itself as the last step.
        assertTrue(q.isComplete)
        assertTrue(q.currentStep().isLast)
        assertNull(q.next())
    }

    @Test
    fun anElaboratingAnswerIsStoredOnlyWithItsElaboration() {
        val q = navigator(
            boolean("meds", """{"key":"yes","optionLabel":"Yes","elaboratingQuestion":{"buttonLabel":"","question":$ageForm}},{"key":"no","optionLabel":"No"}"""),
            boolean("next", yesNo),
        )
        val controller = QuestionnaireController(AnalyticsTracker(MixpanelTracker(RuntimeEnvironment.getApplication(), null)))
        controller.questionnaire = q
        // Holds the callback that elaborate receives, so the test can answer the form later.
        var elaborated: ((Answer) -> Unit)? = null
        controller.navigator = object : QuestionnaireController.QuestionnaireNavigator {
            // Returns null for question kinds that this test never shows.
            override fun showForm(form: Form, answer: MatrixAnswer?, callback: (Answer) -> Unit) = null
            override fun processBoolean(question: BooleanQuestion, answer: BooleanAnswer?, callback: (Answer) -> Unit) = null
            override fun processTextInput(question: DateQuestion, answer: DateAnswer?, callback: (Answer) -> Unit) = null
            override fun elaborate(form: Form, answer: MatrixAnswer?, callback: (Answer) -> Unit) {
                assertEquals("details", form.key)
                elaborated = callback
            }
            override fun showView(view: View) {}
            override fun hideView(view: View) {}
            override fun showMultiSelect(question: MultiSelectQuestion, answer: MultiSelectAnswer?, callback: (Answer) -> Unit) = null
            override fun showSingleSelect(question: SingleSelectQuestion, answer: SingleSelectOption?, callback: (Answer) -> Unit) = null
            override fun setProgress2(i: Int) {}
        }
        // "no" has no elaboration: stored at once, and the questionnaire moves on.
        QuestionnaireController.handleAnswer(controller, q.currentStep().question, BooleanAnswer("no", null))
        assertEquals("next", q.currentStep().question.key)
        q.back()
        // "yes" asks its form first and stores nothing until the form is answered.
        QuestionnaireController.handleAnswer(controller, q.currentStep().question, BooleanAnswer("yes", null))
        // The earlier no answer is still stored while the form is open.
        assertEquals("no", (q.currentStep().answer as BooleanAnswer).optionKey)
        // Invoking the saved callback with an age cell stores yes together with its elaboration
        // and moves on to next.
        elaborated!!(MatrixAnswer(mapOf("age" to MatrixAnswer.MatrixCell("age", "34", null))))
        val stored = q.answers["meds"] as BooleanAnswer
        assertEquals("yes", stored.optionKey)
        assertEquals("34", (stored.elaboration as MatrixAnswer).cells["age"]!!.text)
        assertEquals("next", q.currentStep().question.key)
    }

    @Test
    fun formFieldsAreRefusedByLengthAndPatternAndAcceptedWithin() {
        val form = QuestionJsonCodec.parseQuestion(JSONObject(ageForm)) as Form
        val checker = FormViewModel(AnalyticsTracker(MixpanelTracker(RuntimeEnvironment.getApplication(), null)), RuntimeEnvironment.getApplication().resources)
        fun errors(age: String) = checker.validate(form, MatrixAnswer(mapOf("age" to MatrixAnswer.MatrixCell("age", age, null))))
        // An empty value fails the two-character minimum, and four characters exceed the maximum
        // of three.
        assertEquals("This answer is too short", errors("")["age"])
        assertEquals("This answer is too long", errors("1234")["age"])
        // 12 has an allowed length, but the regex accepts only 16 to 99 for two digits.
        assertEquals("Please check this answer", errors("12")["age"])
        assertTrue(errors("34").isEmpty())
    }
}
