/*
 * Executor that posts each command to a Handler; the no-argument constructor uses the main
 * looper's Handler with mode 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public MainThreadExecutor() {
        this.mode = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void execute(Runnable command) {
        // Modes 0 and 1 ignore the boolean that post returns, so a rejected command is dropped
        // without a log.
        switch (this.mode) {
            case 0:
            case 1:
                this.handler.post(command);
                return;
            default:
                // Only this mode logs a post that the handler rejected.
                if (!this.handler.post(command)) {
                    Log.e("CAM2", this.handler + " is shutting down");
                }
                return;
        }
    }

    /**
     * Takes any handler and mode; modes other than 0 and 1 use the logging branch.
     */
    public MainThreadExecutor(Handler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }
}
