package unnamed

import android.content.Context
import android.widget.FrameLayout

/**
 * S3: base of the question views the questionnaire slides in: inflates its layout and keeps the
 * question it shows. Once the slide-in ends, onShown enables the view's buttons.
 */
abstract class BaseDialog(context: Context, layoutId: Int) : FrameLayout(context), Dismissable {
    @JvmField var question: Question? = null

    init {
        inflate(context, layoutId, this)
    }

    open fun setData(question: Question) {
        this.question = question
        findViewById<android.widget.TextView?>(ViewIds.titleText)?.text = question.title
    }

    open fun onShown() {
        enableOptionButtons()
        showNextButton()
    }

    open fun enableOptionButtons() {}

    open fun showNextButton() {}
}
