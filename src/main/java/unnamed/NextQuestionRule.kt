/*
 * Describes how an answer decides what comes next. A RuleType predicate tests the set of selected
 * values against assessValue, an optional Action skips to a question or terminates, and optional
 * generators rewrite answers. Each enum carries its behaviour as a lambda, reached through apply
 * or assessor.
 */
package unnamed

import java.io.Serializable

data class NextQuestionRule(
        val rule: RuleType,
        val assessValue: Any?,

        val action: Action?,
        val generateAnswers: List<GenerateAnswer>?
) : Serializable {

    data class GenerateAnswer(
            val answerGenerator: AnswerGeneratorType,
            val questionKey: String?,
            val values: List<Any>
    ) : Serializable

    data class Action(val type: ActionType, val value: String?) : Serializable

    enum class ActionType { SKIP_TO_QUESTION, TERMINATE }

    enum class AnswerGeneratorType(
            val predicate: (answer: Answer, values: List<Any>) -> Answer
    ) {

        /**
         * Keys come from each selection's slider field, not from the map keys. Example: sliders x
         * and y with values [30, 70] give x=30 and y=70 in a new MultiAnswer.
         */
        DISTRIBUTION_SLIDERS(
                predicate = { answer, values: List<Any> ->
                    val selections = mutableMapOf<String, MultiAnswer.SliderSelection>()
                    (answer as MultiAnswer).selections.values.forEachIndexed { index, selection ->
                        val key = selection.slider
                        // Values are matched to selections by iteration order. values needs at
                        // least as many entries as there are selections, each an Int. The answer
                        // must be a MultiAnswer, or the cast throws.
                        selections[key] = MultiAnswer.SliderSelection(key, values[index] as Int)
                    }
                    MultiAnswer(selections)
                }
        );

        fun apply(answer: Answer, values: List<Any>): Answer = predicate(answer, values)

    }

    enum class RuleType(
            val predicate: (values: Set<String>, expected: Any?) -> Boolean
    ) {
        /**
         * The include rules cast expected to String and the count rule casts it to Int, so any
         * other type throws.
         */
        SELECTION_INCLUDES(
                predicate = { values, expected: Any? -> values.contains(expected as String) }
        ),
        SELECTION_DOES_NOT_INCLUDE(
                predicate = { values, expected: Any? -> !values.contains(expected as String) }
        ),
        /**
         * Example: selections {"a", "b"} with expected 2 give true.
         */
        SELECTION_COUNT_EQUALS(
                predicate = { values, expected: Any? -> values.size == expected as Int }
        ),
        /**
         * DID_NOT_ANSWER and NO_ANSWER run the same test and ignore expected.
         */
        DID_NOT_ANSWER(predicate = { values, _ -> values.isEmpty() }),
        NO_ANSWER(predicate = { values, _ -> values.isEmpty() }),
        ANY_ANSWER(predicate = { values, _ -> values.isNotEmpty() });

        /**
         * Each read creates a new BinaryFunction that wraps the predicate.
         */
        val assessor: BinaryFunction<Set<String>, Any?, Boolean> get() = BinaryFunction(predicate)
    }

}
