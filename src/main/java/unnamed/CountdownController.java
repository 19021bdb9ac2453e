/*
 * Wraps an Android CountDownTimer that runs for durationMs and notifies listeners each time the
 * whole-unit remainder changes, then once when it finishes. start2 does nothing until reset has
 * cleared stopped, and reset also sets a 1000 ms unit and a 200 ms tick interval. stop cancels the
 * timer and sets remainingSeconds back to the full duration in seconds. Listeners sit in a weak
 * set guarded by its own lock.
 */
package unnamed;

import timber.log.Timber;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class CountdownController {
    /**
     * Tick period given to CountDownTimer; 200 after reset, so about five ticks arrive per 1000 ms
     * unit.
     */
    public long intervalMs;
    /**
     * Starts true and only reset clears it; while true, start2 returns without starting.
     */
    public boolean stopped = true;
    /**
     * Weak keys mean a listener that nothing else references can vanish without removeListener;
     * every access locks on this set.
     */
    public final Set<CountdownListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<CountdownListener, Boolean>());
    /**
     * Last value announced to listeners; -1 after finish.
     */
    public int remainingSeconds;

    public long unitMs;
    /**
     * Only read here, so callers must set it before start2 or stop.
     */
    public long durationMs;
    public CountDownTimer timer;

    public interface CountdownListener {
        void onFinish2();

        void onTick2(int seconds);
    }

    public void addListener(CountdownListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public final void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing stopped here is the only step in this class that enables start2.
        stopped = false;
        unitMs = 1000;
        intervalMs = 200;
    }

    public void removeListener(CountdownListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void stop() {
        List<Timber.Tree> loggers = Timber.forest();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Integer division drops any part second: durationMs 30500 gives 30.
        remainingSeconds = (int) (durationMs / 1000);
    }

    public void start2() {
        if (stopped) {
            List<Timber.Tree> loggers = Timber.forest();
            return;
        }

        // A running timer is left alone, so calling start2 twice does not double the ticks.
        // onFinish does not clear timer, so after a finish start2 returns here until stop or reset
        // clears it.
        if (timer != null) {
            List<Timber.Tree> loggers = Timber.forest();
            return;
        }

        List<Timber.Tree> loggers = Timber.forest();

        timer = new CountDownTimer(durationMs, intervalMs) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With 29850 ms left and unitMs 1000 the value is 29; several 200 ms ticks yield
                // the same value, and the check below notifies only once per change.
                int newValue = (int) (millisUntilFinished / unitMs);

                if (newValue != remainingSeconds) {
                    remainingSeconds = newValue;
                    ArrayList<CountdownListener> copy;
                    // Listeners are copied under the lock and called outside it, so a callback may
                    // add or remove listeners without blocking or breaking the loop.
                    synchronized (listeners) {
                        copy = new ArrayList<>(listeners);
                    }
                    for (CountdownListener listener : copy) {
                        listener.onTick2(remainingSeconds);
                    }
                    int seconds = remainingSeconds;
                    List<Timber.Tree> tickLoggers = Timber.forest();
                }

            }

            @Override
            public void onFinish() {
                // -1 marks the end and differs from 0, which a last tick may already have
                // announced.
                remainingSeconds = -1;
                ArrayList<CountdownListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (CountdownListener listener : copy) {
                    listener.onFinish2();
                }
                List<Timber.Tree> finishLoggers = Timber.forest();
            }
        }.start();
    }
}
