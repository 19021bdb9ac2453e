/*
 * Compound input that inflates view_code_input and wraps a PinCodeEditText and an error text line.
 * The constructor inflates the layout first and then attaches a text watcher and a focus listener,
 * each given this view. When XML attributes are present, it applies them through
 * CodeInputAttributes. Every public method looks the children up again by id and acts on them
 * directly, so the edit text holds the code and the only other state is textListener. Touch
 * listeners set on this view go to the edit text instead.
 */
package io.healthy.dip.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import io.healthy.dip.R
import io.healthy.dip.widgets.CustomFontsTextView
import io.healthy.dip.widgets.PinCodeEditText

import unnamed.AttributeHandler
import unnamed.AttributeSetWrapper
import unnamed.CodeFocusChangeListener
import unnamed.CodeInputAttributes
import unnamed.CodeTextWatcher
import unnamed.SimpleTextWatcher
import unnamed.TextStyles
import unnamed.TouchListenerWrapper
import unnamed.ViewIds

class CodeInputView : LinearLayout {
    companion object {
        /**
         * Used as defStyleAttr by the two-argument constructor; 0 means no default style attribute
         * is looked up.
         */
        const val INITIAL_STATE = 0
    }

    var textListener: SimpleTextWatcher? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, INITIAL_STATE)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // The layout must be inflated before any findViewById here, or the lookups below would
        // find nothing.
        inflate(context, R.layout.view_code_input, this)
        val pinCodeEditText = findViewById<PinCodeEditText>(ViewIds.et_code_input)
        pinCodeEditText.addTextChangedListener(CodeTextWatcher(this))

        findViewById<PinCodeEditText>(ViewIds.et_code_input).onFocusChangeListener =
            CodeFocusChangeListener(this)

        val attributesHandler: AttributeHandler<CodeInputView, CodeInputView> =
            CodeInputAttributes(this)

        // attrs is null when the view is built in code, so the attribute handler is skipped then.
        if (attrs != null) {
            attributesHandler.handle(AttributeSetWrapper(attrs))
        }

    }

    /**
     * Chooses et_input while the edit text has focus and et_number_code otherwise, and hides the
     * error line in either case.
     */
    fun updateFocusState() {
        findViewById<CustomFontsTextView>(ViewIds.tv_error).visibility = View.INVISIBLE
        TextStyles.applyStyle(
            findViewById<PinCodeEditText>(ViewIds.et_code_input),
            if (findViewById<PinCodeEditText>(ViewIds.et_code_input).hasFocus()) R.style.et_input else R.style.et_number_code

        )
    }

    fun getCode(): String {
        return findViewById<PinCodeEditText>(ViewIds.et_code_input).text.toString()
    }

    fun setCode(code: String?) {
        findViewById<PinCodeEditText>(ViewIds.et_code_input).setText(code)
    }

    fun setAutoFillEnabled(isEnabled: Boolean) {
        // setImportantForAutofill needs API 26. Passing true does nothing, so an earlier false is
        // never undone by this method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!isEnabled) {
                findViewById<PinCodeEditText>(ViewIds.et_code_input).setImportantForAutofill(
                    IMPORTANT_FOR_AUTOFILL_NO
                )
            }
        }
    }

    fun setErrorMessage(errorMessage: String) {
        findViewById<CustomFontsTextView>(ViewIds.tv_error).text = errorMessage
    }

    /** Shows [errorMessage] on the error line; updateFocusState hides it again. */
    fun showErrorMessage(errorMessage: String) {
        setErrorMessage(errorMessage)
        findViewById<CustomFontsTextView>(ViewIds.tv_error).visibility = View.VISIBLE
    }

    fun setMaxCodeLength(maxLength: Int) {
        // Assigning filters replaces the whole array, so any filter set earlier, for example in
        // the layout, is dropped and only the length limit remains.
        val filterArray: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxLength))
        findViewById<PinCodeEditText>(ViewIds.et_code_input).run {
            setMaxLength(maxLength)
            filters = filterArray
        }
    }

    /**
     * Wraps the listener together with this view and installs it on the inner edit text, so
     * touches on the field reach the caller's listener.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun setOnTouchListener(listener: OnTouchListener?) {
        findViewById<PinCodeEditText>(ViewIds.et_code_input).setOnTouchListener(
            TouchListenerWrapper(
                this,
                listener
            )
        )
    }

}
