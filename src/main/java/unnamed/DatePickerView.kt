/*
 * Binds a date question to its field, error text and next button, and keeps the picked date in
 * date. bind wires a tap on the field to the date callback and a tap on the button to the check.
 * The picker listener and a restored answer both pass through showDate, which stores the date,
 * shows it formatted, hides the error and selects the button. setOnDateCallback must be called
 * before a tap, or the tap does nothing.
 */
package unnamed

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import io.healthy.dip.R
import java.util.Calendar
import java.util.Date

/**
 * S2: the view of a date question. A tap on the field asks the screen for a date picker (through
 * the date callback) opened on the chosen, default or current date within the question's bounds;
 * the next button sends the date, and refuses a missing one or one out of the bounds.
 */
class DatePickerView(context: Context) : BaseDialog(context, R.layout.dialog_date_picker) {
    var date: Date? = null
    /**
     * The screen builds the dialog from the set listener, the calendar to open on, and the
     * question's min and max dates, each of which may be null.
     */
    private var onDateCallback: ((DatePickerDialog.OnDateSetListener, Calendar, Date?, Date?) -> Unit)? = null

    override fun showNextButton() {
        findViewById<Button>(ViewIds.nextButton).isEnabled = true
    }

    fun setOnDateCallback(callback: (DatePickerDialog.OnDateSetListener, Calendar, Date?, Date?) -> Unit) {
        onDateCallback = callback
    }

    fun bind(question: DateQuestion, answer: DateAnswer?, onAnswer: (Answer) -> Unit) {
        setData(question)
        val field = findViewById<TextView>(ViewIds.dateEt)
        val error = findViewById<TextView>(ViewIds.errorMessageTv)
        val nextButton = findViewById<Button>(ViewIds.nextButton)
        field.hint = question.hint
        // clear() runs before set, so the picked date has a midnight time instead of the current
        // time of day.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            showDate(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
        }
        field.setOnClickListener {
            val calendar = Calendar.getInstance()
            // The dialog opens on the chosen date, else the question's default, else now, which
            // getInstance already put in the calendar.
            calendar.time = date ?: question.defaultDate ?: calendar.time
            onDateCallback?.invoke(listener, calendar, question.minDate, question.maxDate)
        }
        question.nextButton?.let {
            nextButton.visibility = if (it.show) View.VISIBLE else View.GONE
            nextButton.text = it.label
        }
        // A stored answer restores its date and selects the button; without one the button starts
        // unselected.
        answer?.let { showDate(it.date) } ?: nextButton.setButtonSelected(false)
        nextButton.setDebouncedClickListener(0L) {
            val chosen = date
            val message = when {
                chosen == null -> R.string.questionnaire_date_required
                // Equal dates are neither after nor before, so both bounds are inclusive: with
                // minDate 1 Jan 2000, 31 Dec 1999 is refused and 1 Jan 2000 passes.
                question.minDate?.after(chosen) == true || question.maxDate?.before(chosen) == true ->
                    R.string.questionnaire_date_out_of_range
                else -> null
            }
            if (message != null) {
                error.text = context.getString(message)
                error.visibility = View.VISIBLE
            } else {
                // chosen is non-null here because a null date always sets a message; the earlier
                // answer's elaboration is kept.
                onAnswer(DateAnswer(answer?.elaboration, chosen!!))
            }
        }
    }

    private fun showDate(value: Date) {
        date = value
        findViewById<TextView>(ViewIds.dateEt).text = DateFormats.format(value, "dd MMM yyyy")
        // INVISIBLE keeps the error's layout space, so the layout does not shift.
        findViewById<TextView>(ViewIds.errorMessageTv).visibility = View.INVISIBLE
        findViewById<Button>(ViewIds.nextButton).setButtonSelected(true)
    }
}
