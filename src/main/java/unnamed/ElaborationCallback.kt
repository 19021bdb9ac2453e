package unnamed

/**
 * S2: takes the answer to an elaborating form, stores the parent answer with it and moves on
 * (the controller keeps the parent answer back until then).
 */
class ElaborationCallback(private val answer: Answer, private val controller: QuestionnaireController) : (Answer) -> Unit {
    override fun invoke(elaboration: Answer) {
        val withElaboration = when (answer) {
            is BooleanAnswer -> BooleanAnswer(answer.optionKey, elaboration)
            else -> SingleSelectOption((answer as SingleSelectOption).optionKey, elaboration)
        }
        controller.questionnaire?.setAnswer(withElaboration)
        controller.advance()
    }
}
