/*
 * TimeSource backed by Android's SystemClock, where uptimeMillis stops during deep sleep and
 * elapsedRealtime keeps counting. createHandler wraps a new Handler on the given looper in
 * ExoPlayer's SystemHandlerWrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class SystemClockProvider implements TimeSource {
    @Override
    public void release() {
    }

    @Override
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }

    @Override
    public com.google.android.exoplayer2.util.HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new com.google.android.exoplayer2.util.SystemHandlerWrapper(new Handler(looper, callback));
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
