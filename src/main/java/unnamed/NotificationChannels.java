/*
 * Checks whether a notification channel may show notifications.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public class NotificationChannels {

    public static boolean isChannelEnabled(NotificationManager manager, String channelId) {
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        // An unknown channel id, for which the lookup returns null, counts as enabled; only a
        // channel with importance NONE returns false.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
