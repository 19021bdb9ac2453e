package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.healthy.dip.authentication.NetworkError;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Draws the phone screen's verification state: the loader, the step on to the PIN code on
 * success, and the error alerts.
 */
public final class PhoneVerificationStateRenderer implements Runnable {
   public final PhoneVerificationFragment fragment;

   public PhoneVerificationStateRenderer(PhoneVerificationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      PhoneVerificationFragment fragment = this.fragment;
      PhoneVerificationViewModel.VerificationState verificationState = fragment.getPhoneVM().verificationState;
      if(verificationState.loading) {
         ViewAnimationsKt.startLoaderAnimation(fragment.getLoaderLottie(), fragment.getAnimationLayout());
      } else {
         fragment.hideLoader();
      }

      // On success the keyboard is hidden and a PinCodeHost parent, if there is one, is
      // told. Other parent types are ignored.
      if(verificationState.success) {
         Activity activity = fragment.getActivity();
         if(activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if(currentFocus != null) {
               KeyboardKt.hideKeyboard(currentFocus);
            }
         }
         Fragment parentFragment = fragment.getParentFragment();
         PinCodeHost host;
         if(parentFragment instanceof PinCodeHost) {
            host = (PinCodeHost)parentFragment;
         } else {
            host = null;
         }
         if(host != null) {
            host.onPinCodeValidationRequested();
         }
      }

      NetworkError error = verificationState.error;
      int errorIndex = -1;
      if(error != null) {
         // 1 no network, 2 unknown, 3 server error, 4 fatal: the enum's order from 1.
         errorIndex = error.ordinal() + 1;
      }
      // Stays null when no alert is shown, including when the fragment has no activity. In that
      // case the dialog field is cleared below.
      AlertDialogFragment alert = null;
      // Index 1 gives the network alerts, 2 and 3 the service alerts, and 4 the blocking alert.
      // Anything else, including -1 for no error, only dismisses the current dialog.
      if(errorIndex != 1) {
         if(errorIndex != 2 && errorIndex != 3) {
            if(errorIndex != 4) {
               DialogFragment dialog = fragment.loadingDialog;
               if(dialog != null) {
                  dialog.dismiss();
               }
            } else {
               alert = show(new ErrorBlock.FatalNetworkError(), new ResultAction(fragment), null);
            }
         } else if(fragment.networkWarningDisplayed) {
            // Once networkWarningDisplayed is set, a service error shows the repeated variant,
            // which has both a primary and a secondary action.
            alert = show(new ErrorBlock.GenericServerErrorWithSupport(), new PhoneRetryAction(fragment), new ResultAction(fragment));
         } else {
            // Set before the alert is built. The next service or network error therefore gets a
            // repeated alert, even if this one was never shown.
            fragment.networkWarningDisplayed = true;
            alert = show(new ErrorBlock.GenericServerErrorWarning(), new PhoneRetryAction(fragment), null);
         }
      } else if(fragment.networkWarningDisplayed) {
         // Network errors follow the same first-then-repeated rule and share the
         // networkWarningDisplayed flag with the service alerts.
         alert = show(new ErrorBlock.GenericNoNetworkWithSupport(), new PhoneRetryAction(fragment), new OwnerCloseAction(fragment));
      } else {
         fragment.networkWarningDisplayed = true;
         alert = show(new ErrorBlock.GenericNoNetworkRetry(), new PhoneRetryAction(fragment), null);
      }
      // Overwritten on every run. The earlier dialog is dismissed before any new alert is shown,
      // and in the branch that shows no alert.
      fragment.loadingDialog = alert;
   }

   /** Shows the alert with its buttons' actions; null when the fragment has no activity. */
   private AlertDialogFragment show(ErrorBlock spec, Function0<Unit> positive, Function0<Unit> negative) {
      DialogFragment previous = fragment.loadingDialog;
      if(previous != null) {
         previous.dismiss();
      }
      FragmentActivity activity = fragment.getActivity();
      if(activity == null) {
         return null;
      }
      AlertDialogFragment alert = new AlertDialogFragment(activity, spec, fragment.getAnalytics());
      alert.positiveListener = positive;
      alert.negativeListener = negative;
      alert.show(activity.getSupportFragmentManager().beginTransaction(), "");
      return alert;
   }
}
