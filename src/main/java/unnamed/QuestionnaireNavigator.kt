/*
 * Drives a questionnaire parsed from a JSON array of questions, optionally restoring saved answers
 * and a history of visited question indices. The last history entry is the current question;
 * currentStep builds a Step for it, and setAnswer stores or clears that question's answer, renders
 * its label and evaluates its next-question rules. The first matching rule may set jumpTarget and
 * fill or remove answers of the questions it skips. next pushes jumpTarget or the following index
 * onto history, and back pops it; both clear jumpTarget. The listener, when set, receives
 * completeness with the answers as JSON, history changes and blocking options.
 */
package unnamed

import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject
import unnamed.NextQuestionRule.ActionType

private object KeyExtractor {
    /**
     * Used in setAnswer to join all cell ids of a matrix answer into one rule key.
     */
    fun key(cell: MatrixAnswer.MatrixCell): String = cell.id
}

private object OptionExtractor {
    /**
     * Used in setAnswer to join the slider names of a multi answer into one rule key.
     */
    fun option(value: MultiAnswer.SliderSelection): String = value.slider
}

private object ValueFormatter {
    fun format(value: String): String = value
}

private object ListFormatter {
    /**
     * A null entry becomes an empty string, so joining never prints "null".
     */
    fun format(value: String?): String = value ?: ""
}

/**
 * Maps a slider selection to the label of the sub-question stored under its slider name, or to an
 * empty string if there is none; the question must be a MultiQuestion or the cast throws.
 */
private class ValueMapper(private val question: Question) : (MultiAnswer.SliderSelection) -> String {
    override fun invoke(value: MultiAnswer.SliderSelection): String =
        (question as MultiQuestion).subQuestions[value.slider]?.label ?: ""
}

@Suppress("unused")
class QuestionnaireNavigator(
    questionsJson: JSONArray,
    answersJson: JSONObject? = null,
    startHistory: List<Int>? = null,
    dateLocale: Locale = Locale.US
) : QuestionnaireContent {

    /**
     * Filled in init in JSON order; the indices in history and jumpTarget point into this array.
     */
    @JvmField
    val questions: Array<Question>
    @JvmField
    val answers = mutableMapOf<String, Answer>()
    /**
     * A null or empty start gives [0], the first question; back on a single entry empties the
     * list, and any later history.last() then throws.
     */
    @JvmField
    val history = if (startHistory == null || startHistory.isEmpty()) {
        mutableListOf(0)
    } else {
        startHistory.toMutableList()
    }

    @JvmField
    var listener: QuestionnaireContent.Listener? = null
    // Index of the question to jump to on next(); -2 means jump to the end
    @JvmField
    var jumpTarget: Int? = null

    /** The form Java callers use: a null locale and the default-arguments mask take the default. */
    constructor(questionsJson: JSONArray, answersJson: JSONObject?, startHistory: List<Int>?, dateLocale: Locale?, mask: Int) :
        this(questionsJson, answersJson, startHistory, dateLocale ?: Locale.US)

    /**
     * Questions are parsed before answers because rendering looks up each answer's question; every
     * saved answer key must match a question key or the !! throws.
     */
    init {
        questions = (0 until questionsJson.length())
            .map { QuestionJsonCodec.parseQuestion(questionsJson.getJSONObject(it)) }
            .toTypedArray()

        answersJson?.let { json ->
            json.keys().asSequence().map { key ->
                key to QuestionJsonCodec.parseAnswer(json.getJSONObject(key))
            }.toMap().let(answers::putAll)
        }

        // The locale is set on DateFormats before the saved answers are rendered, so it is in
        // place before any date label is built.
        DateFormats.locale = dateLocale
        answers.forEach { (key, answer) ->
            renderAnswer(questions.firstOrNull { it.key == key }!!, answer)
        }
    }

    /**
     * Before building the Step, a date question, or each sub-question of a multi question,
     * receives values copied from the answers named in its takeValuesFrom list.
     */
    override fun currentStep(): QuestionnaireContent.Step {
        val index = history.last()
        val question = questions[index]

        when (question) {
            is DateQuestion ->
                applyDependentAnswers(question, question.takeValuesFrom)
            is MultiQuestion ->
                question.subQuestions.values.forEach { sub ->
                    applyDependentAnswers(sub, sub.takeValuesFrom)
                    sub.dependency?.let { dep ->
                        (findAnswer(dep.questionKey) as? MultiSelectAnswer)
                            ?.selections?.values?.firstOrNull { it.key == dep.optionKey }
                    }
                }
        }

        return QuestionnaireContent.Step().apply {
            this.question = question
            this.index = index
            isFirst = index == 0
            // With 5 questions, index 4 is last; so is a terminating question or any question
            // after a TERMINATE rule has set jumpTarget to -2.
            isLast = index == questions.size - 1 || question.isTerminating || isJumpingToEnd
            total = questions.size
            answer = answers[question.key]

            if (history.size != 1) {
                val prev = questions[history[history.lastIndex - 1]]
                answers[prev.key]?.label
                prev.title
            }
        }
    }

    /**
     * A null answer only removes the stored one; the rules are still evaluated, against an empty
     * key set.
     */
    override fun setAnswer(answer: Answer?) {
        val question = questions[history.last()]

        if (answer == null)
            answers.remove(question.key)
        else {
            renderAnswer(question, answer)
            // renderAnswer has already set answer.key to the question's key, so the answer is
            // stored under the current question.
            answers[answer.key] = answer
        }

        // Stays null if no rule matches, so jumpTarget is cleared and next moves on by one.
        var newIndex: Int? = null

        // Each answer type becomes a set of string keys; matrix and multi answers become one
        // joined string, so sliders "a" and "b" give {"a, b"}.
        question.nextQuestionRules
            ?.firstOrNull { rule ->
                val keys = when (val found = findAnswer(question.key)) {
                    null -> null
                    is SingleSelectAnswer -> setOf(found.optionKey)
                    is MultiSelectAnswer -> found.selections.keys
                    is StringAnswer -> setOf(found.value)
                    is MatrixAnswer ->
                        setOf(found.cells.values.joinToString(transform = KeyExtractor::key))
                    is BooleanAnswer -> setOf(found.optionKey)
                    is TextAnswer -> setOf(found.value)
                    is DateAnswer -> setOf(found.date.toString())
                    is NumberAnswer -> setOf(found.value.toString())
                    is MultiAnswer ->
                        setOf(found.selections.values.joinToString(transform = OptionExtractor::option))
                    else -> null
                } ?: emptySet<String>()
                // Rules are tried in list order and only the first one the assessor accepts is
                // applied.
                rule.rule.assessor.apply(keys, rule.assessValue)
            }
            ?.also { rule ->
                rule.action?.let { action ->
                    when (action.type) {
                        ActionType.SKIP_TO_QUESTION -> {
                            val idx = questions.indexOfFirst { it.key == action.value }
                            // Questions between the current one and the target get generated
                            // answers or lose their stored ones, with a notice for each change.
                            applyBranchSkips(question, rule, idx, notify = true)
                            newIndex = idx
                        }
                        ActionType.TERMINATE -> {
                            // All later questions are filled or cleared, with no notice per
                            // question; -2 is the end marker read by isJumpingToEnd.
                            applyBranchSkips(question, rule, questions.size, notify = false)
                            newIndex = -2
                        }
                    }
                }
            }

        // Replaced on every call, so a new answer cancels a jump chosen by an earlier one.
        jumpTarget = newIndex
        listener?.onStateChanged(isComplete, QuestionJsonCodec.answersToJson(answers))
    }

    /**
     * Returns null without moving if the current answer picks a blocking or pending option, or if
     * a terminate jump is set.
     */
    override fun next(): QuestionnaireContent.Step? {
        if (hasBlockingOption() || hasPendingOption() || isJumpingToEnd)
            return null

        // With history [0, 2] and no jump, index 3 is pushed.
        val target = jumpTarget ?: (history.last() + 1)
        history.add(target)
        listener?.onHistoryChanged(history.toList())
        jumpTarget = null

        return currentStep()
    }

    override fun back(): QuestionnaireContent.Step? {
        history.removeAt(history.lastIndex)
        listener?.onHistoryChanged(history.toList())
        // After going back, next advances by one unless setAnswer is called again to re-run the
        // rules.
        jumpTarget = null
        return currentStep()
    }

    fun matchAnswer(key: String, answer: Answer?): Answer? =
        if (answer?.key == key) answer else null

    /**
     * Each entry whose source answer is found is passed to its filler with the target and option
     * key; entries without a source answer are skipped.
     */
    fun applyDependentAnswers(target: Any, dependents: List<TakeValuesFrom>?) {
        dependents?.forEach { dep ->
            val source = findAnswer(dep.questionKey) ?: return@forEach
            dep.targetFiller.filler.invoke(target, source, dep.optionKey)
        }
    }

    /**
     * Top-level answers are checked first, then the elaborations nested inside each stored answer,
     * in the map's insertion order; the first match wins.
     */
    fun findAnswer(key: String?): Answer? {
        if (key == null) return null

        answers[key]?.let { return it }

        // Look for the key among the elaborations nested in the stored answers
        for (entry in answers.entries) {
            val found = when (val value = entry.value) {
                is MultiAnswer -> matchAnswer(key, value.elaboration)
                is BooleanAnswer -> matchAnswer(key, value.elaboration)
                is DateAnswer -> matchAnswer(key, value.elaboration)
                is NumberAnswer -> matchAnswer(key, value.elaboration)
                is SingleSelectAnswer -> matchAnswer(key, value.elaboration)
                is MultiSelectAnswer ->
                    value.selections.values.firstOrNull { it.answer?.key == key }?.answer
                else -> null
            }
            if (found != null) return found
        }
        return null
    }

    fun applyBranchSkips(
        question: Question,
        rule: NextQuestionRule,
        endIndex: Int,
        notify: Boolean
    ) {
        // Covers the indices after the current question up to endIndex, exclusive: from 2 with
        // endIndex 5, questions 3 and 4.
        for (idx in (history.last() + 1) until endIndex) {
            val key = questions[idx].key

            val applied = rule.generateAnswers
                ?.firstOrNull { it.questionKey == key }
                ?.let { gen ->
                    val current = answers[question.key]!!
                    gen.answerGenerator.apply(current, gen.values).apply {
                        // The generated answer is re-keyed to the skipped question so it is stored
                        // under that key.
                        this.key = key
                        answers[this.key] = this
                    }
                    true
                } ?: (answers.remove(key) != null)

            if (applied && notify)
                listener?.onStateChanged(isComplete, QuestionJsonCodec.answersToJson(answers))
        }
    }

    val isComplete: Boolean
        get() {
            val atEnd = isJumpingToEnd
                    || currentStep().question.isTerminating
                    || history.last() == questions.size - 1
            // A pending option counts as complete even mid-questionnaire; at the end, a blocking
            // option makes it incomplete.
            return (atEnd && !hasBlockingOption()) || hasPendingOption()
        }

    fun hasBlockingOption(): Boolean {
        val step = currentStep()
        val question = step.question
        // The answer type picks the cast of the question; an option key not found among the
        // options counts as not blocking.
        return when (step.answer) {
            is BooleanAnswer ->
                (question as BooleanQuestion).options[(step.answer as BooleanAnswer).optionKey]?.isBlocking
                    ?: false
            is SingleSelectAnswer ->
                (question as SingleSelectQuestion).options[(step.answer as SingleSelectAnswer).optionKey]?.isBlocking
                    ?: false
            else -> false
        }
    }

    val isJumpingToEnd: Boolean
        get() = jumpTarget == -2

    fun hasPendingOption(): Boolean {
        val step = currentStep()
        val question = step.question
        // Same lookup as hasBlockingOption, reading the option's isPending flag instead.
        return when (step.answer) {
            is BooleanAnswer ->
                (question as BooleanQuestion).options[(step.answer as BooleanAnswer).optionKey]?.isPending
                    ?: false
            is SingleSelectAnswer ->
                (question as SingleSelectQuestion).options[(step.answer as SingleSelectAnswer).optionKey]?.isPending
                    ?: false
            else -> false
        }
    }

    /**
     * Sets the answer's key and label in place, rendering any elaboration first so its label can
     * be used; an option key missing from the question throws IllegalStateException.
     */
    fun renderAnswer(question: Question, answer: Answer) {
        answer.key = question.key

        answer.label = when (answer) {
            is TextAnswer -> answer.text
            is StringAnswer -> answer.value
            is MatrixAnswer ->
                (question as Form).let {
                    // Cell texts are joined with ", " in the cells' map order.
                    answer.cells.entries.map { cell -> cell.value.text }.joinToString(transform = ValueFormatter::format)
                }
            is BooleanAnswer ->
                (question as BooleanQuestion).let { bq ->
                    val opt = bq.options[answer.optionKey] ?: throw IllegalStateException("Can't find option")
                    // Fires on every render of a blocking option, including the renders done in
                    // init.
                    if (opt.isBlocking) listener?.onBlockingOption()
                    val elab = answer.elaboration
                    (if (elab != null && opt.elaborating != null && opt.elaborating?.question != null) {
                        renderAnswer(opt.elaborating?.question!!, elab)
                        // An empty button label gives the elaboration's label alone; otherwise
                        // "option label - elaboration label".
                        if (opt.elaborating!!.buttonLabel.isEmpty()) elab.label else "${opt.label} - ${elab.label}"
                    } else null) ?: opt.label
                }
            is DateAnswer ->
                (question as DateQuestion).let { dq ->
                    val elab = answer.elaboration
                    (if (elab != null) {
                        val elabQ = dq.elaborating?.question!!
                        renderAnswer(elabQ, elab)
                        // The date is formatted with the "dd MMM yyyy" pattern, alone or before
                        // the elaboration's label.
                        if (dq.elaborating!!.buttonLabel.isEmpty()) elab.label else "${answer.date.toString("dd MMM yyyy")} - ${elab.label}"
                    } else null) ?: answer.date.toString("dd MMM yyyy")
                }
            is SingleSelectAnswer ->
                (question as SingleSelectQuestion).let { sq ->
                    val opt = sq.options[answer.optionKey] ?: throw IllegalStateException("Can't find option")
                    if (opt.isBlocking) listener?.onBlockingOption()
                    val elab = answer.elaboration
                    (if (elab != null) {
                        val elabQ = opt.elaborating?.question!!
                        renderAnswer(elabQ, elab)
                        if (opt.elaborating!!.buttonLabel.isEmpty()) elab.label else "${opt.label} - ${elab.label}"
                    } else null) ?: opt.label
                }
            is MultiSelectAnswer ->
                (question as MultiSelectQuestion).let { msq ->
                    answer.selections.map { entry ->
                        val opt = msq.options[entry.key] ?: throw IllegalStateException("Can't find option")
                        // Each selected option is checked separately, so two blocking selections
                        // send two notices.
                        if (opt.isBlocking) listener?.onBlockingOption()
                        entry.value.answer?.let {
                            val elabQ = opt.elaborating?.question!!
                            renderAnswer(elabQ, it)
                            // The selections' labels, null included, are joined by ListFormatter
                            // into one comma-separated label.
                            if (opt.elaborating!!.buttonLabel.isEmpty()) it.label
                            else "${opt.label} - ${it.label}"
                        } ?: opt.label
                    }.joinToString(transform = ListFormatter::format)
                }
            is NumberAnswer ->
                (question as NumberQuestion).let { nq ->
                    val elab = answer.elaboration
                    // Unlike the other types, the number label always has the form "value -
                    // elaboration label", whatever the button label.
                    if (elab != null) {
                        val elabQ = nq.elaborating?.question!!
                        renderAnswer(elabQ, elab)
                        "${answer.value} - ${elab.label}"
                    } else answer.value.toString()
                }
            is MultiAnswer -> {
                (question as MultiQuestion).let { mq ->
                    val elab = answer.elaboration
                    // The elaboration is rendered but left out of the label, which lists
                    // sub-question labels sorted by slider name.
                    if (elab != null) {
                        val elabQ = mq.elaborating?.question!!
                        renderAnswer(elabQ, elab)
                    }
                    answer.selections.values
                        .sortedBy { it.slider }
                        .joinToString(transform = ValueMapper(question))
                }
            }
            else -> error("Unsupported answer")
        }
    }
}
