/*
 * Renders a DateInputView's date as the text the date-of-birth submission sends, or null when
 * there is nothing to send.
 */
package unnamed;

import io.healthy.dip.view.DateInputView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date of a DateInputView as the server takes it. */
public final class DateInputFormat {
  public static final String getFormattedDate(DateInputView view) {
     Date date = view.getDate();
     if (date != null) {
        // The quoted T and Z are written as literal letters. A null result reaches
        // DobValidationViewModel.submit, which then sends nothing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.US);

        try {
           return format.format(date);
        } catch (Exception e) {
           return null;
        }
     } else {
        return null;
     }
  }
}
