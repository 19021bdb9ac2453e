package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Formats a date with the given pattern and locale. */
fun Date.toFormattedString(datePattern: String = "dd MMM yyyy", locale: Locale = Locale.US): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return SimpleDateFormat(datePattern, locale).format(calendar.time)
}

/** The date as the user reads it (DateFormatting.formatDate). */
fun Date.formatDate(context: android.content.Context): String = DateFormatting.formatDate(this, context)
