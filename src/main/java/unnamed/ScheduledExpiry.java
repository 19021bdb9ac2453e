/*
 * Keeps the timer and the threshold it was posted for. When run, it reads the timer's onError at
 * that moment, so a listener set or cleared after posting still decides whether the threshold's
 * event name is reported.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** Posted by CountdownTimer.CountdownTimerImpl; reports the threshold's event when it expires. */
public final class ScheduledExpiry implements Runnable {
    private final CountdownTimer.CountdownTimerImpl timer;
    private final TextBubble.Progress.Threshold threshold;

    public ScheduledExpiry(CountdownTimer.CountdownTimerImpl timer, TextBubble.Progress.Threshold threshold) {
        this.timer = timer;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        Function1<? super String, kotlin.Unit> onError = timer.onError;
        if (onError != null) {
            onError.invoke(threshold.eventName);
        }
    }
}
