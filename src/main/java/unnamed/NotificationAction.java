/*
 * Describes one notification action: an icon, a trimmed title and the PendingIntent fired when the
 * action is chosen. It also carries an extras bundle, no remote inputs and fixed default flags.
 * The icon is kept both as an IconCompat and, for resource icons, as a resource id, and getIcon
 * rebuilds the IconCompat from that id when it is missing.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationAction
{

    public boolean enabled;

    @Deprecated
    public int iconResId;
    public IconCompat icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public final Bundle extras;
    public boolean allowGeneratedReplies;
    public final int semanticAction;
    public final boolean showsUserInterface;
    public final ActionRemoteInput[] remoteInputs;
    public final ActionRemoteInput[] dataOnlyRemoteInputs;

    public NotificationAction(int iconResId, CharSequence title, PendingIntent actionIntent) {
        // A resource id of 0 means no icon, so icon stays null and iconResId keeps its default 0.
        IconCompat iconCompat = iconResId != 0 ? IconCompat.createWithResource(null, "", iconResId) : null;
        Bundle bundle = new Bundle();
        enabled = true;
        icon = iconCompat;
        // type 2 is a resource icon
        if (iconCompat != null && iconCompat.getType() == 2) {
            this.iconResId = iconCompat.getResId();
        }
        // The title passes through NotificationBuilder.trimText before it is stored.
        this.title = NotificationBuilder.trimText(title);
        this.actionIntent = actionIntent;
        extras = bundle;
        remoteInputs = null;
        dataOnlyRemoteInputs = null;
        allowGeneratedReplies = true;
        semanticAction = 0;
        enabled = true;
        showsUserInterface = false;
    }

    public IconCompat getIcon() {
        // When only iconResId is set, for example after a caller assigns the deprecated field
        // directly, the icon is built on first call and cached in icon.
        if (icon == null && iconResId != 0) {
            icon = IconCompat.createWithResource(null, "", iconResId);
        }

        return icon;
    }

}
