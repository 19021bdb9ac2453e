package unnamed;

import android.os.Bundle;

/**
 * Base notification style that writes its summary text and compat template name into the
 * notification extras.
 */
public abstract class NotificationStyle {
    public NotificationBuilder builder;
    public CharSequence summaryText;

    public abstract void setBuilder(NotificationBuilderAccessor builder);

    public boolean summaryTextSet = false;

    public NotificationStyle() {
    }

    /**
     * The summary is written only when summaryTextSet is true. The template key is left out when
     * getCompatTemplate returns null, so that subclass gets no compat template.
     */
    public void addCompatExtras(Bundle extras) {
        if (summaryTextSet) {
            extras.putCharSequence("android.summaryText", summaryText);
        }

        String templateClass = getCompatTemplate();
        if (templateClass != null) {
            extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", templateClass);
        }
    }

    public abstract String getCompatTemplate();
}
