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

/** Runs a blood-pressure field's [validator] when the field loses the focus. */
class FocusChangeListener(val activity: BloodPressureActivity, val validator: () -> Any?) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) validator()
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
