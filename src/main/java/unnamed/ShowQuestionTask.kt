package unnamed

import android.view.View

/** S2: shows a question the controller moved forward to, after its short delay, and starts its timer. */
class ShowQuestionTask(
    private val controller: QuestionnaireController,
    private val question: Question,
    private val dismissable: Dismissable,
) : Runnable {
    override fun run() {
        controller.updateKey(question.key, false)
        // A forward move: hideView slides the new question in from the right (the first one without animation).
        controller.navigator?.hideView(dismissable as View)
        controller.updateProgress()
    }
}
