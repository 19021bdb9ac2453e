/*
 * Chat item for an in-app button, carrying an id, an appear-after value, a real-time flag, a
 * pending event, show analytics, a style and a list of options, with value equality over all seven
 * fields. The nested ButtonOption pairs a title and a nullable icon with an ItemAction and is
 * compared the same way, while ButtonStyle holds two styles. equals and hashCode use the same
 * fields, so equal buttons hash alike. toString labels the objects Button and Option.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class InAppButton extends ChatItem {
   public String appearAfter;
   public String id;
   public ButtonStyle style;
   public ChatItem.Event pendingEvent;
   public List<ButtonOption> options;
   public boolean realTime;
   public ChatItem.Analytics showAnalytics;

   public InAppButton(String id, String appearAfter, boolean realTime, ChatItem.Event pendingEvent, ChatItem.Analytics showAnalytics, ButtonStyle style, List<ButtonOption> options) {
      super(null);
      this.id = id;
      this.appearAfter = appearAfter;
      this.realTime = realTime;
      this.pendingEvent = pendingEvent;
      this.showAnalytics = showAnalytics;
      this.style = style;
      this.options = options;
   }

   @Override
   public String getAppearAfter() {
      return this.appearAfter;
   }

   @Override
   public String getId() {
      return this.id;
   }

   @Override
   public ChatItem.Event getPendingEvent() {
      return this.pendingEvent;
   }

   @Override
   public boolean isRealTime() {
      return this.realTime;
   }

   @Override
   public ChatItem.Analytics getShowAnalytics() {
      return this.showAnalytics;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InAppButton)) {
         return false;
      } else {
         InAppButton button = (InAppButton)other;
         if (!Intrinsics.areEqual(this.id, button.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.appearAfter, button.appearAfter)) {
            return false;
         } else if (this.realTime != button.realTime) {
            return false;
         } else if (!Intrinsics.areEqual(this.pendingEvent, button.pendingEvent)) {
            return false;
         } else if (!Intrinsics.areEqual(this.showAnalytics, button.showAnalytics)) {
            return false;
         } else if (this.style != button.style) {
            return false;
         } else {
            return Intrinsics.areEqual(this.options, button.options);
         }
      }
   }

   @Override
   public int hashCode() {
      int hash = this.id.hashCode();
      String appearAfter = this.appearAfter;
      int analyticsHash = 0;
      int result;
      if (appearAfter == null) {
         result = 0;
      } else {
         result = appearAfter.hashCode();
      }

      result = (hash * 31 + result) * 31 + (this.realTime ? 1 : 0);
      ChatItem.Event event = this.pendingEvent;
      if (event == null) {
         hash = 0;
      } else {
         hash = event.hashCode();
      }

      hash = (result * 31 + hash) * 31;
      ChatItem.Analytics analytics = this.showAnalytics;
      if (analytics != null) {
         analyticsHash = analytics.hashCode();
      }

      return ((hash + analyticsHash) * 31 + this.style.hashCode()) * 31 + this.options.hashCode();
   }

   @Override
   public String toString() {
      String id = this.id;
      String appearAfter = this.appearAfter;
      boolean realTime = this.realTime;
      ChatItem.Event pendingEvent = this.pendingEvent;
      ChatItem.Analytics showAnalytics = this.showAnalytics;
      ButtonStyle style = this.style;
      List<ButtonOption> options = this.options;
      StringBuilder builder = new StringBuilder();
      builder.append("Button(id=");
      builder.append(id);
      builder.append(", appearAfter=");
      builder.append(appearAfter);
      builder.append(", realTime=");
      builder.append(realTime);
      builder.append(", pendingEvent=");
      builder.append(pendingEvent);
      builder.append(", showAnalytics=");
      builder.append(showAnalytics);
      builder.append(", style=");
      builder.append(style);
      builder.append(", options=");
      builder.append(options);
      builder.append(')');
      return builder.toString();
   }

   public static enum ButtonStyle {
      DEFAULT,
      PRIORITY;
   }

   /**
    * Holds one button choice. hashCode needs title and buttonAction to be non-null, while icon may
    * be null.
    */
   public static final class ButtonOption {
      public String icon;
      public ItemAction buttonAction;
      public String title;

      public ButtonOption(String title, String icon, ItemAction buttonAction) {
         this.title = title;
         this.icon = icon;
         this.buttonAction = buttonAction;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ButtonOption)) {
            return false;
         } else {
            ButtonOption option = (ButtonOption)other;
            if (!Intrinsics.areEqual(this.title, option.title)) {
               return false;
            } else if (!Intrinsics.areEqual(this.icon, option.icon)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.buttonAction, option.buttonAction);
            }
         }
      }

      @Override
      public int hashCode() {
         int hash = this.title.hashCode();
         String icon = this.icon;
         int iconHash = 0;
         if (icon != null) {
            iconHash = icon.hashCode();
         }

         return (hash * 31 + iconHash) * 31 + this.buttonAction.hashCode();
      }

      @Override
      public String toString() {
         String title = this.title;
         String icon = this.icon;
         ItemAction buttonAction = this.buttonAction;
         StringBuilder builder = new StringBuilder();
         builder.append("Option(title=");
         builder.append(title);
         builder.append(", icon=");
         builder.append(icon);
         builder.append(", buttonAction=");
         builder.append(buttonAction);
         builder.append(')');
         return builder.toString();
      }
   }
}
