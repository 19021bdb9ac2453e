/*
 * Date field that inflates view_date_input and shows its text field without opening the soft
 * keyboard, leaving clicks to DateInputClickListener. The date property drives the display:
 * setting it formats the text and tells eventsListener about non-null dates. DateSetCallback is
 * created in the constructor and kept in dateSetListener for date picker dialogs. The constructor
 * also fixes defaultDate and minimumDate, then applies XML attributes when they are given.
 */
package io.healthy.dip.view

import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText

import io.healthy.dip.R
import io.healthy.dip.widgets.CustomFontsTextView

import java.util.Calendar
import java.util.Date

import unnamed.AttributeHandler
import unnamed.AttributeSetWrapper
import unnamed.DateInputClickListener
import unnamed.DateInputAttributes
import unnamed.DateSetCallback
import unnamed.ViewIds
import unnamed.formatDate

class DateInputView : LinearLayout {
    companion object {
        const val NO_VALUE = 0
    }

    @JvmField var eventsListener: EventsListener? = null

    /**
     * Set once at construction to 130 years before that moment, so it does not move as time
     * passes.
     */
    val minimumDate: Date
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    /**
     * A null value clears the text but sends no onDateChanged; a non-null value is shown formatted
     * and then reported.
     */
    var date: Date? = null
        set(value) {
            field = value
            findViewById<AppCompatEditText>(ViewIds.dateEt).setText(value?.formatDate(context) ?: "")
            if (value != null) {
                eventsListener?.onDateChanged(value)
            }
        }

    val defaultDate: Date

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, NO_VALUE)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {

        // Gives 1 January 1980, since MONTH 0 is January, keeping the current time of day from
        // getInstance.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, 1980)
        c.set(Calendar.MONTH, 0)
        c.set(Calendar.DAY_OF_MONTH, 1)
        defaultDate = c.time

        val minCalendar = Calendar.getInstance()
        minCalendar.add(Calendar.YEAR, -130)
        minimumDate = minCalendar.time

        inflate(context, R.layout.view_date_input, this)

        // Stops the keyboard from opening on focus, so input comes through the click listener
        // instead of typing.
        findViewById<AppCompatEditText>(ViewIds.dateEt).showSoftInputOnFocus = false
        findViewById<AppCompatEditText>(ViewIds.dateEt).setOnClickListener(DateInputClickListener(this))

        // Assigned before attributes are handled, so the lateinit field is ready for anything the
        // handler triggers.
        dateSetListener = DateSetCallback(this)

        val attributesHandler: AttributeHandler<DateInputView, DateInputView> =
            DateInputAttributes(this)

        if (attrs != null) {
            attributesHandler.handle(AttributeSetWrapper(attrs))
        }
    }

    fun setErrorMessage(errorMessage: String) {
        findViewById<CustomFontsTextView>(ViewIds.errorMessageTv).text = errorMessage
    }

    fun setEventsListener(listener: EventsListener) {
        eventsListener = listener
    }

    fun setHint(hint: String) {
        findViewById<AppCompatEditText>(ViewIds.dateEt).hint = hint
    }

    interface EventsListener {
        fun onInputClicked()
        fun onDateChanged(date: Date)
    }
}
