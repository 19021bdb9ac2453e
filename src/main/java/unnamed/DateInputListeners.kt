package unnamed

import android.app.DatePickerDialog
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.DatePicker
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import io.healthy.dip.view.DateInputView
import java.util.Calendar
import java.util.Date

/** A date picked in the picker becomes the field's date. */
class DateSetCallback(private val view: DateInputView) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, dayOfMonth)
        view.date = calendar.time
    }
}

/** The layout attributes of DateInputView: hint and errorMessage. */
class DateInputAttributes(private val view: DateInputView) : AttributeHandler<DateInputView, DateInputView> {
    override fun handle(attrs: AttributeSetWrapper): DateInputView {
        attrs.getString("hint")?.let { view.setHint(it) }
        attrs.getString("errorMessage")?.let { view.setErrorMessage(it) }
        return view
    }
}

/** The date field's looks: its text style, and a shake when a date is refused. */
object TextStyler {
    @JvmStatic
    fun applyStyle(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)

    @JvmStatic
    fun animateError(view: View) {
        val shake = TranslateAnimation(-12f, 12f, 0f, 0f)
        shake.duration = 50
        shake.repeatCount = 5
        shake.repeatMode = TranslateAnimation.REVERSE
        view.startAnimation(shake)
    }
}

/** The date-of-birth field's events: a changed date is logged and lets the date be submitted. */
internal class DobEventsListener(private val fragment: DobValidationFragment) : DateInputView.EventsListener {
    override fun onInputClicked() {
        // Nothing beyond what the field does itself (the picker opens).
    }

    override fun onDateChanged(date: Date) {
        fragment.analytics.logEvent(false, AnalyticsEvent.DOB_DATE_CHANGED)
        fragment.submitButton.isEnabled = true
    }
}

/** Retry button of the date-of-birth alerts: sends the entered date again. */
internal class DobRetryAction(private val fragment: DobValidationFragment) : () -> Unit {
    override fun invoke() = fragment.dobVM.submit(DateInputFormat.getFormattedDate(fragment.dobInputView))
}

/** Support button of the date-of-birth alerts: opens the support chat. */
internal class DobSupportAction(private val fragment: DobValidationFragment) : () -> Unit {
    override fun invoke() = fragment.openSupport(false)
}
