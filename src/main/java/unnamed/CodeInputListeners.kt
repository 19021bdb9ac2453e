package unnamed

import android.annotation.SuppressLint
import android.text.Editable
import android.view.MotionEvent
import android.view.View
import io.healthy.dip.view.CodeInputView

/** Passes each change of the code field on to the view's textListener (the PIN screen). */
class CodeTextWatcher(private val view: CodeInputView) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        view.textListener?.afterTextChanged(s)
    }
}

/** Restyles the code field when it gains or loses focus. */
class CodeFocusChangeListener(private val view: CodeInputView) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        view.updateFocusState()
    }
}

/** Hands touches on the code field to the listener set on the whole CodeInputView. */
class TouchListenerWrapper(private val view: CodeInputView, private val listener: View.OnTouchListener?) :
    View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = listener?.onTouch(view, event) ?: false
}

/** The layout attributes of CodeInputView: maxCodeLength, autoFillEnabled and errorMessage. */
class CodeInputAttributes(private val view: CodeInputView) : AttributeHandler<CodeInputView, CodeInputView> {
    override fun handle(attrs: AttributeSetWrapper): CodeInputView {
        attrs.getInt("maxCodeLength")?.let { view.setMaxCodeLength(it) }
        attrs.getBoolean("autoFillEnabled")?.let { view.setAutoFillEnabled(it) }
        attrs.getString("errorMessage")?.let { view.setErrorMessage(it) }
        return view
    }
}
