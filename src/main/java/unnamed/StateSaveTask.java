package unnamed;

import io.healthy.urine.model.PersistedState;
import io.healthy.urine.model.State;

import java.util.concurrent.TimeUnit;

/**
 * Saves a state to the store file. AppModel runs it off the main thread after each action; it was
 * the default kind of DispatchRunnable2.
 */
public final class StateSaveTask implements Runnable {
   public final Object target;

   public StateSaveTask(Object target) {
      this.target = target;
   }

   @Override
   public void run() {
         State state = (State)this.target;
         // Timing starts before the snapshot is built, so the logged milliseconds include building
         // it as well as saving it.
         long startNanos = System.nanoTime();

         try {
            PersistedState persistedState = new PersistedState("191", state.clientState, state.authState, state.preScanFlowState, state.scanFlowState, state.resultsState);
            StateStorage.save(persistedState);
            Logger.info("State saved successfully in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos) + "ms", null, null, null);
         } catch (Exception exception) {
            ErrorEvent errorEvent = new ErrorEvent(String.valueOf(exception.getMessage()));
            ErrorReporter.report(errorEvent);
         }
   }
}
