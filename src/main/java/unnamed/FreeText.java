/*
 * Represents a chat item that asks the user for free-text input, with its hint, validation regex,
 * keyboard type, trigger name and analytics. The constructor fills ten fields; equals, hashCode
 * and toString cover those ten fields. They ignore value, which the constructor never sets, so it
 * stays null until assigned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FreeText extends ChatItem {
    public FreeText(String id, String appearAfter, boolean realTime, ChatItem.Event pendingEvent, ChatItem.Analytics showAnalytics, String hint, String regex, FreeText.KeyboardType keyboardType, String triggerName, ChatItem.Analytics submitAnalytics) {
        // Passes null to the superclass constructor, so nothing is set up in ChatItem.
        super(null);
        this.id = id;
        this.appearAfter = appearAfter;
        this.realTime = realTime;
        this.pendingEvent = pendingEvent;
        this.showAnalytics = showAnalytics;
        this.hint = hint;
        this.regex = regex;
        this.keyboardType = keyboardType;
        this.triggerName = triggerName;
        this.submitAnalytics = submitAnalytics;
    }

    /**
     * These overrides expose the public fields through ChatItem's accessors; changing a field
     * changes what they return.
     */
    @Override
    public String getAppearAfter() {
        return appearAfter;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public ChatItem.Event getPendingEvent() {
        return pendingEvent;
    }

    @Override
    public boolean isRealTime() {
        return realTime;
    }

    @Override
    public ChatItem.Analytics getShowAnalytics() {
        return showAnalytics;
    }

    /**
     * Left out of equals, hashCode and toString, so two items that differ only in value are equal
     * and print the same.
     */
    public String value;
    public String id;
    public String appearAfter;
    public boolean realTime;
    public ChatItem.Event pendingEvent;
    public ChatItem.Analytics showAnalytics;
    public String hint;
    public String regex;
    public FreeText.KeyboardType keyboardType;
    public String triggerName;
    public ChatItem.Analytics submitAnalytics;

    /**
     * Enum constants are singletons, which is why equals compares keyboardType with == instead of
     * areEqual.
     */
    public enum KeyboardType {
        DEFAULT, NUMBERS
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FreeText)) return false;
        FreeText freeText = (FreeText) o;
        // Compares field by field with null-safe areEqual, stopping at the first mismatch.
        return Intrinsics.areEqual(id, freeText.id) &&
                Intrinsics.areEqual(appearAfter, freeText.appearAfter) &&
                realTime == freeText.realTime &&
                Intrinsics.areEqual(pendingEvent, freeText.pendingEvent) &&
                Intrinsics.areEqual(showAnalytics, freeText.showAnalytics) &&
                Intrinsics.areEqual(hint, freeText.hint) &&
                Intrinsics.areEqual(regex, freeText.regex) &&
                keyboardType == freeText.keyboardType &&
                Intrinsics.areEqual(triggerName, freeText.triggerName) &&
                Intrinsics.areEqual(submitAnalytics, freeText.submitAnalytics);
    }

    @Override
    public int hashCode() {
        // id and keyboardType are hashed without a null check, so hashing needs both to be
        // non-null; all other object fields add 0 when null.
        int result = id.hashCode();
        result = 31 * result + (appearAfter == null ? 0 : appearAfter.hashCode());
        // The boolean adds 1 for true and 0 for false.
        result = 31 * result + (realTime ? 1 : 0);
        result = 31 * result + (pendingEvent == null ? 0 : pendingEvent.hashCode());
        result = 31 * result + (showAnalytics == null ? 0 : showAnalytics.hashCode());
        result = 31 * result + (hint == null ? 0 : hint.hashCode());
        result = 31 * result + (regex == null ? 0 : regex.hashCode());
        result = 31 * result + keyboardType.hashCode();
        result = 31 * result + (triggerName == null ? 0 : triggerName.hashCode());
        result = 31 * result + (submitAnalytics == null ? 0 : submitAnalytics.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Output looks like "FreeText(id=a, appearAfter=null, ..., submitAnalytics=null)", with
        // null fields printed as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("FreeText(");
        builder.append("id=").append(id).append(", ");
        builder.append("appearAfter=").append(appearAfter).append(", ");
        builder.append("realTime=").append(realTime).append(", ");
        builder.append("pendingEvent=").append(pendingEvent).append(", ");
        builder.append("showAnalytics=").append(showAnalytics).append(", ");
        builder.append("hint=").append(hint).append(", ");
        builder.append("regex=").append(regex).append(", ");
        builder.append("keyboardType=").append(keyboardType).append(", ");
        builder.append("triggerName=").append(triggerName).append(", ");
        builder.append("submitAnalytics=").append(submitAnalytics).append(")");
        return builder.toString();
    }
}
