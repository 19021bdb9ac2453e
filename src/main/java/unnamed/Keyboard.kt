/*
 * Soft-keyboard helpers for a view: hide the keyboard from the view's window, or take focus and
 * show the keyboard for the view 100 ms later through ShowKeyboardRunnable.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun View.requestFocusDelayed() {
    requestFocus()
    postDelayed(ShowKeyboardRunnable(this), 100)
}

/** Shows the soft keyboard for the view. */
class ShowKeyboardRunnable(private val view: View) : Runnable {
    override fun run() {
        // A null service skips the call.
        val inputMethodManager = view.context.getSystemService("input_method") as InputMethodManager?
        inputMethodManager?.showSoftInput(view, 1)
    }
}
