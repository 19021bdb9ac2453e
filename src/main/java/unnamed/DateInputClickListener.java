/*
 * Opens a date picker when the date field of a DateInputView is tapped. The tap first clears the
 * field's error look and tells the view's events listener. The picker then opens on the current or
 * default date, bounded by the view's minimum date and now, and reports the chosen date to the
 * view's own date-set listener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.view.DateInputView;
import io.healthy.dip.widgets.CustomFontsTextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A tap on the date field opens the date picker.
 */
public final class DateInputClickListener implements View.OnClickListener {
    /**
     * Always the DateInputView given to the constructor; onClick casts it back.
     */
    public final Object target;

    public DateInputClickListener(DateInputView dateInput) {
        this.target = dateInput;
    }

    @Override
    public final void onClick(View view) {
        DateInputView dateInput = (DateInputView) this.target;
        ((CustomFontsTextView) dateInput.findViewById(ViewIds.errorMessageTv)).setVisibility(4);
        // The error text is set to INVISIBLE (4), which keeps its layout space; the field is then
        // returned to its normal text style.
        AppCompatEditText dateField = (AppCompatEditText) dateInput.findViewById(ViewIds.dateEt);
        TextStyler.applyStyle(dateField, 2131951863);
        DateInputView.EventsListener eventsListener = dateInput.eventsListener;
        if (eventsListener != null) {
            eventsListener.onInputClicked();
        }

        Calendar calendar = Calendar.getInstance();
        // With no date entered yet, the picker starts on the view's default date.
        Date currentDate = dateInput.getDate();
        Date shownDate = currentDate;
        if (currentDate == null) {
            shownDate = dateInput.getDefaultDate();
        }

        calendar.setTime(shownDate);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; the month is 0-based, which
        // is what DatePickerDialog expects.
        DatePickerDialog dialog = new DatePickerDialog(dateInput.getContext(), 2131951866, dateInput.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5));
        // Limits the picker to dates from the minimum date up to the current moment, so future
        // dates cannot be picked.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTime().getTime());
        dialog.getDatePicker().setMinDate(dateInput.getMinimumDate().getTime());
        dialog.show();
    }
}
