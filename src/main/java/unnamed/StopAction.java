package unnamed;

public final class StopAction extends Lambda implements Function0 {
   public final PinCodeFragment fragment;

   public StopAction(PinCodeFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Object invoke() {
      // Invoking cancels through the fragment's pin code view model and does nothing else.
      this.fragment.getPincodeViewModel().cancel();
      return Unit.INSTANCE;
   }
}
