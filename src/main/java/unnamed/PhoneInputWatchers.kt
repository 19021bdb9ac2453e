package unnamed

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import io.healthy.dip.view.PhoneInputView
import io.healthy.dip.view.PhoneInputView.Companion.refreshFocusState

/** A new country code changes the example number and may enable the send button. */
class PrefixTextWatcher(private val view: PhoneInputView, val prefixEt: AppCompatEditText) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        view.refreshFocusState()
        view.updateExampleHint()
        view.updateSendButton()
    }
}

/** Typing the number clears a shown error and enables the send button at 9 digits. */
class SuffixTextWatcher(private val view: PhoneInputView) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        view.refreshFocusState()
        view.updateSendButton()
    }
}

/** The keyboard's done key checks the number as the send button does. */
class SuffixEditorActionListener(private val view: PhoneInputView) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        view.validateAndNotify()
        return true
    }
}
