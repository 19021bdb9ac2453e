/*
 * Chat item that shows a text message with an optional sound, appearance key, pending event,
 * analytics and a Progress block. Progress and its nested Threshold are value types whose equals,
 * hashCode and toString follow the same field-by-field pattern as the bubble. The isActive and
 * isDisplayed flags start true and take no part in equality or hashing, so bubbles that differ
 * only in those flags compare equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextBubble extends ChatItem {
    public boolean isActive;
    public boolean isDisplayed;
    public String id;
    public String appearAfter;
    public boolean realTime;
    public ChatItem.Event pendingEvent;
    public ChatItem.Analytics showAnalytics;
    public String text;
    public String sound;
    public boolean precedesReplay;
    public Progress progress;

    public static final class Progress {
        public String animation;
        /**
         * May be null; Progress.hashCode counts a null threshold as 0.
         */
        public Threshold threshold;

        public static final class Threshold {
            public int interval;
            public String triggerName;
            public String eventName;

            public Threshold(int interval, String triggerName, String eventName) {
                this.interval = interval;
                this.triggerName = triggerName;
                this.eventName = eventName;
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof Threshold)) {
                    return false;
                }
                Threshold threshold = (Threshold) obj;
                // interval is compared by value, and the two names are compared null-safely
                // through Intrinsics.areEqual.
                return this.interval == threshold.interval && Intrinsics.areEqual(this.triggerName, threshold.triggerName) && Intrinsics.areEqual(this.eventName, threshold.eventName);
            }

            @Override
            public int hashCode() {
                // Requires non-null eventName and triggerName, or this throws
                // NullPointerException. Worked example: interval 2, triggerName hash 3 and
                // eventName hash 5 give (2*31+3)*31+5 = 2020.
                return this.eventName.hashCode() + (this.interval * 31 + this.triggerName.hashCode()) * 31;
            }

            @Override
            public String toString() {
                return "Threshold(interval=" + this.interval + ", triggerName=" + this.triggerName + ", eventName=" + this.eventName + ")";
            }
        }

        public Progress(String animation, Threshold threshold) {
            this.animation = animation;
            this.threshold = threshold;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Progress)) {
                return false;
            }
            Progress progress = (Progress) obj;
            return Intrinsics.areEqual(this.animation, progress.animation) && Intrinsics.areEqual(this.threshold, progress.threshold);
        }

        @Override
        public int hashCode() {
            // animation must be non-null. Worked example: an animation hash of 4 and a null
            // threshold give 4*31 + 0 = 124.
            int hashCode = this.animation.hashCode() * 31;
            Threshold threshold = this.threshold;
            return hashCode + (threshold == null ? 0 : threshold.hashCode());
        }

        @Override
        public String toString() {
            return "Progress(animation=" + this.animation + ", threshold=" + this.threshold + ")";
        }
    }

    public TextBubble(String id, String appearAfter, boolean realTime, ChatItem.Event pendingEvent, ChatItem.Analytics showAnalytics, String text, String sound, boolean precedesReplay, Progress progress) {
        super(null);
        this.id = id;
        this.appearAfter = appearAfter;
        this.realTime = realTime;
        this.pendingEvent = pendingEvent;
        this.showAnalytics = showAnalytics;
        this.text = text;
        this.sound = sound;
        this.precedesReplay = precedesReplay;
        this.progress = progress;
        // New bubbles start displayed and active.
        this.isDisplayed = true;
        this.isActive = true;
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextBubble)) {
            return false;
        }
        TextBubble textBubble = (TextBubble) obj;
        // Compares all nine constructor fields: object fields null-safely and the two booleans
        // directly.
        return Intrinsics.areEqual(this.id, textBubble.id) && Intrinsics.areEqual(this.appearAfter, textBubble.appearAfter) && this.realTime == textBubble.realTime && Intrinsics.areEqual(this.pendingEvent, textBubble.pendingEvent) && Intrinsics.areEqual(this.showAnalytics, textBubble.showAnalytics) && Intrinsics.areEqual(this.text, textBubble.text) && Intrinsics.areEqual(this.sound, textBubble.sound) && this.precedesReplay == textBubble.precedesReplay && Intrinsics.areEqual(this.progress, textBubble.progress);
    }

    /**
     * All hashed fields are public and mutable, so reassigning one changes the hash. A bubble used
     * as a hash key or held in a hash set must not be changed meanwhile.
     */
    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, with 0 for null and 1 or 0
        // for a boolean. progress is added last without a multiply. id, text and sound are
        // dereferenced and must be non-null, while the other object fields may be null.
        int i = this.id.hashCode() * 31;
        String appearAfter = this.appearAfter;
        int i2 = (i + (appearAfter == null ? 0 : appearAfter.hashCode())) * 31;
        int i3 = (i2 + (this.realTime ? 1 : 0)) * 31;
        ChatItem.Event event = this.pendingEvent;
        int i4 = (i3 + (event == null ? 0 : event.hashCode())) * 31;
        ChatItem.Analytics analytics = this.showAnalytics;
        int i5 = (i4 + (analytics == null ? 0 : analytics.hashCode())) * 31;
        int textHash = (i5 + this.text.hashCode()) * 31;
        int soundHash = (textHash + this.sound.hashCode()) * 31;
        // Worked example: an id hash of 1 with every later term 0 gives 31 to the 8th power,
        // wrapped to int.
        int i6 = (soundHash + (this.precedesReplay ? 1 : 0)) * 31;
        Progress progress = this.progress;
        return i6 + (progress == null ? 0 : progress.hashCode());
    }

    @Override
    public String toString() {
        // Produces TextBubble(id=..., ..., progress=...), and nested Progress and Threshold values
        // print through their own toString.
        StringBuilder a = new StringBuilder("TextBubble(id=").append(this.id).append(", appearAfter=").append(this.appearAfter).append(", realTime=");
        a.append(this.realTime);
        a.append(", pendingEvent=");
        a.append(this.pendingEvent);
        a.append(", showAnalytics=");
        a.append(this.showAnalytics);
        a.append(", text=");
        a.append(this.text);
        a.append(", sound=");
        a.append(this.sound);
        a.append(", precedesReplay=");
        a.append(this.precedesReplay);
        a.append(", progress=");
        a.append(this.progress);
        a.append(')');
        return a.toString();
    }
}
