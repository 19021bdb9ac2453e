package unnamed;

public final class StateReducerAction extends t61 implements km0 {
   public final ModelHolder<Object> stateHolder;
   public final Reducer<Object> reducer;

   public StateReducerAction(ModelHolder<Object> stateHolder, Reducer<Object> reducer) {
      super(1);
      this.stateHolder = stateHolder;
      this.reducer = reducer;
   }

   @Override
   public Object b(Object input) {
      Action action = (Action)input;
      p40.h(action, "action");
      ModelHolder<Object> holder = this.stateHolder;
      // The reducer's result replaces the held value, so each following action is reduced against
      // this new state.
      holder.value = this.reducer.reduce(holder.value, action);
      return ax2.a;
   }
}
