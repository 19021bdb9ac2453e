package unnamed

import android.view.View

/**
 * S2: shows a question the controller moved forward to, after its short delay, and starts its
 * timer. Forward is the navigator's hideView (the old question leaves to the left, the new one
 * comes in from the right, or appears at once when none is shown); showView is the way back.
 */
class ShowQuestionTask(
    private val controller: QuestionnaireController,
    private val question: Question,
    private val dismissable: Dismissable,
) : Runnable {
    override fun run() {
        controller.updateKey(question.key, false)
        controller.navigator?.hideView(dismissable as View)
        controller.updateProgress()
    }
}
