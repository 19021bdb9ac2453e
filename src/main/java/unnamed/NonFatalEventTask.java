/*
 * Records one non-fatal exception against the controller's current session when run. Nothing is
 * recorded if the controller is disabled or no session is open, and the second case logs a
 * warning.
 */
package unnamed;

import android.util.Log;

import java.util.Date;
import java.util.Objects;

public class NonFatalEventTask implements Runnable {

  public final Date timestamp;
  public final Throwable throwable;
  public final Thread thread;
  public final CrashController controller;

  public NonFatalEventTask(
      CrashController controller, Date timestamp, Throwable throwable, Thread thread) {
    this.controller = controller;
    this.timestamp = timestamp;
    this.throwable = throwable;
    this.thread = thread;
  }

  @Override
  public void run() {
    if (controller.isDisabled()) {
      return;
    }

    // Truncates milliseconds to whole seconds; 1500 ms becomes 1.
    final long timestampSeconds = timestamp.getTime() / 1000;
    final String currentSessionId = controller.currentSessionId();
    // Without an open session the event is dropped after the warning, not queued.
    if (currentSessionId == null) {
      Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
      return;
    }
    EventRecorder recorder = controller.eventRecorder;
    // Throws a NullPointerException before any logging if the controller has no recorder.
    Objects.requireNonNull(recorder);
    String message = "Persisting non-fatal event for session " + currentSessionId;
    // The message is built even when verbose logging is off.
    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    recorder.recordNonFatal(
        throwable, thread, currentSessionId, "error", timestampSeconds, false);
  }
}
