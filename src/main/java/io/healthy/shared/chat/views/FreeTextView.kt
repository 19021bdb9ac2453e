/*
 * A free-text answer field with a submit button. After each edit the text is stored, and submit is
 * enabled only if it fully matches the validator's regex, or, with no regex, if it is not empty.
 * Tapping submit passes the last stored text to submitClickListener. The view starts hidden with
 * submit disabled.
 */
package io.healthy.shared.chat.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.regex.Pattern
import unnamed.Drawables
import unnamed.FreeText
import unnamed.Layouts
import unnamed.ViewIds

class FreeTextView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    lateinit var input: AppCompatEditText
    lateinit var submitButton: FloatingActionButton
    var submitClickListener: ((String) -> Unit)? = null
    /**
     * Read on each edit, so changing it does not revalidate the current text until the next edit.
     */
    var validator: FreeText? = null
    /**
     * The text last seen by the watcher; submit sends this value rather than reading input again.
     */
    private var inputText: String = ""

    init {
        val view = LayoutInflater.from(context).inflate(Layouts.chat_view_free_text, this, true)
        input = view.findViewById(ViewIds.input)
        submitButton = view.findViewById(ViewIds.submitButton)
        setBackgroundResource(Drawables.chat_default_background)

        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(editable: Editable?) {
                val text = editable.toString()
                inputText = text
                val regex = validator?.regex
                val isValid = regex?.let {
                    // matches() needs the whole text to match: the regex \d+ accepts "12" but not
                    // "12a". The pattern is compiled again on every edit, and an invalid pattern
                    // throws.
                    Pattern.compile(it).matcher(text).matches()
                } ?: run {
                    // With no regex, any non-empty text is accepted, even text made only of
                    // spaces.
                    text.isNotEmpty()
                }
                submitButton.isEnabled = isValid
            }
        })

        submitButton.setOnClickListener {
            submitClickListener?.invoke(inputText)
        }

        // Stays disabled until the first edit, since validation runs only in afterTextChanged.
        submitButton.isEnabled = false
        isVisible = false
    }
}
