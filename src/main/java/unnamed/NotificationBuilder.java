/*
 * Collects notification settings in public fields and a backing Notification, and build() turns
 * them into a platform Notification through CompatBuilder. The constructor sets the defaults: the
 * current time as when, audio stream -1, priority 0, and both showWhen and autoCancel on. The
 * setters return this for chaining. setOngoing edits the backing notification's flags directly,
 * while setGroup and setStyle only store values. build() lets an attached style configure the
 * CompatBuilder before the platform build and add its extras to the result afterward.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public class NotificationBuilder
{
  public ArrayList<NotificationAction> actions;
  public Bundle extras;
  @Deprecated
  public ArrayList<String> remoteInputHistory;
  public Notification notification;
  public NotificationStyle style;
  public CharSequence contentTitle;
  public CharSequence contentText;
  public int priority;
  public boolean localOnly;
  public PendingIntent contentIntent;
  public Bitmap largeIcon;
  public boolean showWhen;
  public boolean autoCancel;
  public int color;
  public String groupKey;
  public ArrayList<Person> people;
  public ArrayList<NotificationAction> invisibleActions;

  public Context context;

  @Deprecated
  public NotificationBuilder(Context context)
  {
    this.actions = new ArrayList<>();
    this.people = new ArrayList<>();
    this.invisibleActions = new ArrayList<>();
    this.showWhen = true;
    this.localOnly = false;
    this.color = 0;
    this.notification = new Notification();
    this.context = context;
    this.groupKey = null;
    this.notification.when = System.currentTimeMillis();
    this.notification.audioStreamType = -1;
    this.priority = 0;
    this.remoteInputHistory = new ArrayList<>();
    this.autoCancel = true;
  }

  /** Caps the text at 5120 characters. */
  public static CharSequence trimText(CharSequence text)
  {
    if (text == null) {
      return text;
    }
    // A null input is returned as is. A 6000-character text comes back as its first 5120
    // characters.
    return text.length() > 5120 ? text.subSequence(0, 5120) : text;
  }

  public Notification build()
  {
    CompatBuilder compatBuilder = new CompatBuilder(this);
    NotificationStyle style = compatBuilder.builder.style;
    if (style != null) {
      style.setBuilder(compatBuilder);
    }
    int sdkInt = Build.VERSION.SDK_INT;
    Notification notification;
    // API 24 and up build directly, while below 24 the compat extras are copied onto the platform
    // builder first.
    if (sdkInt >= 26) {
      notification = compatBuilder.platformBuilder.build();
    }
    else if (sdkInt >= 24) {
      notification = compatBuilder.platformBuilder.build();
    }
    else {
      compatBuilder.platformBuilder.setExtras(compatBuilder.extras);
      notification = compatBuilder.platformBuilder.build();
    }

    if (style != null) {
      Bundle extras = notification.extras;
      // When the built notification has no extras bundle, the style's compat extras are not added.
      if (extras != null) {
        style.addCompatExtras(extras);
      }
    }
    return notification;
  }

  public NotificationBuilder setOngoing(boolean enabled)
  {
    if (enabled) {
      // Sets or clears only the ongoing bit and keeps every other flag.
      this.notification.flags |= Notification.FLAG_ONGOING_EVENT;
    }
    else {
      this.notification.flags &= ~Notification.FLAG_ONGOING_EVENT;
    }
    return this;
  }

  public NotificationBuilder setGroup(String groupKey)
  {
    this.groupKey = groupKey;
    return this;
  }

  public NotificationBuilder setStyle(NotificationStyle style)
  {
    // Setting the same style again does nothing. For a new style, the link back to this builder is
    // set before the recursive call, which then sees this.style == style and returns, so the
    // recursion stops after one level.
    if (this.style != style) {
      this.style = style;
      if (style.builder != this)
      {
        style.builder = this;
        this.setStyle(style);
      }
    }
    return this;
  }
}
