/*
 * Stops the activity's sending animation from repeating. With a repeat count of zero it finishes
 * the pass it is on and then ends instead of looping.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by BloodPressureActivity once the reading is sent: the sending animation stops looping.
 */
public final class StopSendingLoopAction implements Runnable {
   public final BloodPressureActivity target;

   public StopSendingLoopAction(BloodPressureActivity target) {
      this.target = target;
   }

   @Override
   public final void run() {
         BloodPressureActivity activity = this.target;
         LottieAnimationView lottieSending = activity.lottieSending;
         // The field is assigned only after the activity is built, so running this before then
         // throws instead of doing nothing.
         if(lottieSending == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lottieSending");
            throw null;
         }
         lottieSending.setRepeatCount(0);
   }
}
