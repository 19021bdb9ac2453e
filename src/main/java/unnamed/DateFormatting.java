/*
 * Formats a date for display in the device's primary locale, choosing a medium or short style
 * depending on whether that locale is exactly US English.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/** Dates shown to the user, in the device's own locale. */
public final class DateFormatting {
    public static final String formatDate(Date date, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Locale systemLocale;
        // From API 24 the configuration holds a locale list, and its first entry is the primary
        // locale; older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT >= 24) {
            systemLocale = context.getResources().getConfiguration().getLocales().get(0);
            Intrinsics.checkNotNullExpressionValue(systemLocale, "{\n        resources.configuration.locales.get(0)\n    }");
        } else {
            systemLocale = context.getResources().getConfiguration().locale;
            Intrinsics.checkNotNullExpressionValue(systemLocale, "{\n        resources.configuration.locale\n    }");
        }
        // DateFormat style 2 is MEDIUM and 3 is SHORT, so only a locale equal to Locale.US gets
        // the longer form; en_GB, for example, gets SHORT.
        String format = DateFormat.getDateInstance(Intrinsics.areEqual(systemLocale, Locale.US) ? 2 : 3, systemLocale).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "getDateInstance(dateFormat, systemLocale).format(this)");
        return format;
    }
}
