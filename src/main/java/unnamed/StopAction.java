/*
 * Zero-argument callback that cancels the PIN code view model of the stored fragment each time it
 * is invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StopAction extends Lambda<Unit> implements Function0<Unit> {
   public final PinCodeFragment fragment;

   public StopAction(PinCodeFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public Unit invoke() {
      // The view model is fetched at call time, not at construction.
      this.fragment.getPincodeVM().cancel();
      return Unit.INSTANCE;
   }
}
