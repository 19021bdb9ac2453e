package unnamed

/** S2: a questionnaire being answered, one step at a time (QuestionnaireNavigator is the one kind). */
interface QuestionnaireContent {
    fun currentStep(): Step

    /** The following step, or null when the questionnaire may not move on. */
    fun next(): Step?

    fun back(): Step?

    /** Stores the answer to the current step's question; null removes it. */
    fun setAnswer(answer: Answer?)

    /** The first step shown when the screen opens: the one the questionnaire stands on. */
    fun firstQuestion(): Step = currentStep()

    /** What the screen that holds the questionnaire hears of it. */
    interface Listener {
        fun onStateChanged(isComplete: Boolean, answers: org.json.JSONObject)
        fun onHistoryChanged(history: List<Int>)
        fun onBlockingOption()
    }

    /** Where the questionnaire stands: the question shown, its place and its stored answer. */
    class Step {
        lateinit var question: Question
        @JvmField var index = 0
        @JvmField var isFirst = false
        @JvmField var isLast = false
        @JvmField var total = 0
        @JvmField var answer: Answer? = null

        /** The names the questionnaire screen reads them under. */
        val id get() = question
        val questionIndex get() = answer
        val maxQuestions get() = total
    }
}
