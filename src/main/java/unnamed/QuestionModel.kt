/*
 * Defines the serializable data of a questionnaire: question types with their rules and flags,
 * answer types each tagged with a fixed type string, option items, and date parsing and
 * formatting. Questions carry the navigation data (terminating flag, next-question rules,
 * elaborating question), while answers hold the user's input and get their key and label assigned
 * after construction. DateFormats holds shared mutable state, a locale that the Date.toString
 * extension reads on every call. GeneratedAnswerParser appends one GenerateAnswer per JSON object
 * to a list owned by the caller.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** S2 questionnaire engine: the question and answer bases and the types QuestionJsonCodec builds. */
abstract class Question(@Suppress("UNUSED_PARAMETER") parent: Any?) : java.io.Serializable {
    abstract val key: String
    abstract val title: String
    abstract val subtitle: String
    abstract val icon: String
    /**
     * Each concrete question implements this as a getter over its own terminating constructor
     * value.
     */
    abstract val isTerminating: Boolean
    abstract val nextQuestionRules: List<NextQuestionRule>?
}

/** An answer; its key (the question's) and label are set after construction. */
abstract class Answer(@Suppress("UNUSED_PARAMETER") parent: Answer?) : java.io.Serializable {
    /**
     * Both properties must be assigned before they are read; reading either one first throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var key: String
    open lateinit var label: String
    abstract val type: String
}

data class Explanation(val label: String, val text: String) : java.io.Serializable

data class NextButton(val show: Boolean, val label: String) : java.io.Serializable {
    val isShown get() = show
}

enum class SelectionLayout { LIST, GRID }

enum class SelectionStyle { DEFAULT, RADIO, CHECKMARK }

data class OptionItem(
    val key: String, val label: String, val dealbreaker: Boolean, val terminatingBackgroundColor: Int?,
    val terminatingTextColor: Int?, val terminating: Boolean, val exclusive: Boolean,
    @JvmField val elaboratingQuestion: ElaboratingQuestion?,
) : java.io.Serializable {
    /** The navigator's names: a deal-breaker blocks the questionnaire, a terminating option ends it complete. */
    val isBlocking get() = dealbreaker
    val isPending get() = terminating
    val elaborating get() = elaboratingQuestion
}

/**
 * minDate, maxDate and defaultDate are mutable fields, so they can be replaced on an existing
 * question after it is built.
 */
data class DateQuestion(
    override val key: String, val tag: String, override val icon: String, override val title: String,
    override val subtitle: String, val terminating: Boolean, val explanation: Explanation?, val mandatory: Boolean,
    override val nextQuestionRules: List<NextQuestionRule>?, val nextButton: NextButton?,
    @JvmField var minDate: Date?, @JvmField var maxDate: Date?, @JvmField var defaultDate: Date?, val hint: String,
    val takeValuesFrom: List<TakeValuesFrom>?, val elaboratingQuestion: ElaboratingQuestion?,
) : Question(null) {
    override val isTerminating get() = terminating
    val elaborating get() = elaboratingQuestion
}

data class NumberQuestion(
    override val key: String, val tag: String, override val icon: String, override val title: String,
    override val subtitle: String, val terminating: Boolean, val explanation: Explanation?, val mandatory: Boolean,
    override val nextQuestionRules: List<NextQuestionRule>?, val nextButton: NextButton?,
    val scaleMin: Int, val scaleMax: Int, val interval: Int, val elaboratingQuestion: ElaboratingQuestion?,
) : Question(null) {
    override val isTerminating get() = terminating
    val elaborating get() = elaboratingQuestion
}

data class BodyPickerQuestion(
    override val key: String, val tag: String, override val icon: String, override val title: String,
    override val subtitle: String, val terminating: Boolean, val explanation: Explanation?, val mandatory: Boolean,
    override val nextQuestionRules: List<NextQuestionRule>?, val nextButton: NextButton?,
) : Question(null) {
    override val isTerminating get() = terminating
}

data class BooleanQuestion(
    override val key: String, val tag: String, override val icon: String, override val title: String,
    override val subtitle: String, val terminating: Boolean, val explanation: Explanation?, val mandatory: Boolean,
    override val nextQuestionRules: List<NextQuestionRule>?, val nextButton: NextButton?,
    val body: List<String>, @JvmField val options: Map<String, OptionItem>,
) : Question(null) {
    override val isTerminating get() = terminating
}

data class MultiQuestion(
    override val key: String, val tag: String, override val icon: String, override val title: String,
    override val subtitle: String, val terminating: Boolean, val explanation: Explanation?, val mandatory: Boolean,
    override val nextQuestionRules: List<NextQuestionRule>?, val nextButton: NextButton?,
    val scaleMin: Int, val scaleMax: Int, val interval: Int, val selectableMin: Int, val defaultValue: Int,
    val valueSuffix: String, val requiredSum: Int, val subQuestions: Map<String, SubQuestion>,
    val elaboratingQuestion: ElaboratingQuestion?,
) : Question(null) {
    override val isTerminating get() = terminating
    val elaborating get() = elaboratingQuestion

    /** One slider; its label may be filled from an earlier answer (SliderLabelFiller). */
    data class SubQuestion(
        val key: String, @JvmField var label: String,
        val takeValuesFrom: List<TakeValuesFrom>? = null, val dependency: TakeValuesFrom? = null,
    ) : java.io.Serializable
}

/** A body-picker answer. */
data class TextAnswer(
    val organName: String, val organDisplayName: String, val organSide: String, val verticalOrientation: Int,
    val horizontalOrientation: Int, val selectionX: Float, val selectionY: Float, val imageWidth: Float,
    val imageHeight: Float, val context: String, val targetIndex: Int,
) : Answer(null) {
    /**
     * The type string is a fixed literal per answer class and is what tells the answer kinds
     * apart, e.g. this class reports "bodyPicker".
     */
    override val type = "bodyPicker"
    /** What the navigator's rules compare (the organ) and its label shows (the organ's display name). */
    val value get() = organName
    val text get() = organDisplayName
}

data class DateAnswer(val elaboration: Answer?, @JvmField val date: Date) : Answer(null) {
    override val type = "datePicker"
}

data class MatrixAnswer(@JvmField val cells: Map<String, MatrixCell>) : Answer(null) {
    override val type = "form"

    /**
     * Cells are looked up by their key in the cells map; prefix is optional and may be null.
     */
    data class MatrixCell(val id: String, @JvmField val text: String, val prefix: String?) : java.io.Serializable
}

data class StringAnswer(@JvmField val text: String) : Answer(null) {
    override val type = "freeText"
    val value get() = text
}

data class NumberAnswer(val value: Int, val elaboration: Answer?) : Answer(null) {
    override val type = "valueSlider"
}

data class MultiSelectAnswer(@JvmField val selections: Map<String, Selection>) : Answer(null) {
    override val type = "multiSelect"

    data class Selection(val option: String, @JvmField val elaboration: Answer?) : java.io.Serializable {
        /**
         * Aliases under the navigator's names: key is the chosen option and answer is its
         * elaboration.
         */
        val key get() = option
        val answer get() = elaboration
    }
}

data class BooleanAnswer(@JvmField val optionKey: String, @JvmField val elaboration: Answer?) : Answer(null) {
    override val type = "boolean"
}

/**
 * The elaboration defaults to null, so an answer can be built from the selections alone.
 */
data class MultiAnswer(val selections: Map<String, SliderSelection>, val elaboration: Answer? = null) : Answer(null) {
    override val type = "distributionSliders"

    data class SliderSelection(val slider: String, val value: Int) : java.io.Serializable
}

/** The server's ISO dates; an empty or unreadable text gives null. */
object DateFormats {
    /**
     * The trailing Z is quoted, so SimpleDateFormat matches it as a literal character and reads no
     * zone from it; the time is taken in the formatter's default time zone.
     */
    private const val ISO = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"

    /**
     * A new formatter per call means no SimpleDateFormat instance is shared between threads. A
     * ParseException, e.g. from a text holding only the date part with no time, is caught by
     * runCatching and becomes null.
     */
    fun parse(text: String): Date? = runCatching { SimpleDateFormat(ISO, Locale.US).parse(text) }.getOrNull()

    /** The locale that answer labels are written in (the navigator sets it). */
    var locale: Locale = Locale.US

    /**
     * Unlike the Date.toString extension, this always formats in Locale.US and ignores the locale
     * setting above.
     */
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(date)
}

/** A date as an answer label, in DateFormats.locale. */
fun Date.toString(pattern: String): String = SimpleDateFormat(pattern, DateFormats.locale).format(this)

/** The single-select answer under the navigator's name. */
typealias SingleSelectAnswer = SingleSelectOption

/**
 * A single-select option's elaboration is simply its parent.
 */
val SingleSelectOption.elaboration: Answer? get() = parent

/** Reads next-question rules through the rule parser. */
fun addNextQuestionRules(rules: MutableList<NextQuestionRule>, json: org.json.JSONArray) =
    QuestionJsonCodec.forEachObject(json, RuleJsonParser(rules))

/**
 * Reads one of a rule's generated answers ({"answerGenerator", "questionKey", "values"}): the answer
 * that a skipped question gets, made from the current answer.
 */
class GeneratedAnswerParser(private val answers: MutableList<NextQuestionRule.GenerateAnswer>) : (org.json.JSONObject) -> Unit {
    override fun invoke(json: org.json.JSONObject) {
        // optJSONArray yields null when "values" is absent or not an array, which gives a count of
        // 0 and an empty list. The !! is only reached when the length is above 0, so it never sees
        // null. For example, [3, "x"] gives a list of two untyped elements.
        val values = json.optJSONArray("values")
        // A missing "answerGenerator" throws JSONException from getString, and a name with no
        // matching AnswerGeneratorType constant throws IllegalArgumentException from valueOf.
        // Either way, nothing is appended for this object.
        answers += NextQuestionRule.GenerateAnswer(
            NextQuestionRule.AnswerGeneratorType.valueOf(json.getString("answerGenerator").toEnumName()),
            json.optStringOrNull("questionKey"),
            List(values?.length() ?: 0) { values!!.get(it) },
        )
    }
}
