/*
 * Wraps a reducer as a one-argument Kotlin function. Each call casts its input to Action, rejects
 * null through Intrinsics.checkNotNullParameter, stores reducer.reduce(previous value, action)
 * back into the AppModel's value and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateReducerAction extends Lambda<Object> implements Function1<Object, Object> {
   public final AppModel stateHolder;
   public final Reducer<Object> reducer;

   public StateReducerAction(AppModel stateHolder, Reducer<Object> reducer) {
      super(1);
      this.stateHolder = stateHolder;
      this.reducer = reducer;
   }

   @Override
   public Object invoke(Object input) {
      Action action = (Action)input;
      Intrinsics.checkNotNullParameter(action, "action");
      AppModel holder = this.stateHolder;
      // The previous value is read from the shared holder on every call, so successive calls build
      // on one another's results.
      holder.value = this.reducer.reduce(holder.value, action);
      return Unit.INSTANCE;
   }
}
