package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import io.healthy.dip.blood_pressure.BloodPressureActivity

/**
 * A blood-pressure field that gets the focus is scrolled into view (ScrollToFieldAction); one that
 * loses it runs its [validator].
 */
class FocusChangeListener(val activity: BloodPressureActivity, val validator: () -> Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) view.post(ScrollToFieldAction(activity, view)) else validator()
    }
}

/** Scrolls the focused field's row to the top of the form. */
class ScrollToFieldAction(val target: BloodPressureActivity, val argument: View) : Runnable {
    override fun run() {
        val activity = target as BloodPressureActivity
        val clickedView = argument as View
        // Bottom padding of a quarter of the coordinator height is added only once, while
        // the padding is still zero.
        if (activity.scrollView.paddingBottom == 0) {
            activity.scrollView.setPadding(
                0,
                0,
                0,
                activity.coordinatorLayout.height / 4
            )
        }
        val parentView = clickedView.parent as View
        val scrollView = activity.scrollView
        scrollView.smoothScrollBy(
            0 - scrollView.scrollX,
            parentView.top - scrollView.scrollY,
            250
        )
        return
    }
}

/** Runs [callback] on every change of a field's text. */
class OnTextChangedWatcher(val callback: () -> Any?) : TextWatcher {
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        callback()
    }

    override fun afterTextChanged(text: Editable?) {}
}

/** The pulse field's Done key ends the entry: the focus and keyboard go away. */
class EditorActionListener(val activity: BloodPressureActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        activity.clearFocusAndResetScroll()
        return true
    }
}

/** When the sending animation ends (its loop stopped on success), the sent animation plays. */
class SendingAnimationListener(val activity: BloodPressureActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.flipperSubmit.showNext()
        activity.textSwitcher.showNext()
        activity.lottieSent.playAnimation()
    }
}
