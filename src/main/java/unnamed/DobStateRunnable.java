/*
 * Brings the date-of-birth fragment's views in line with the view model's current DobState. It
 * runs the loader animation while a check is pending or after success, opens the next screen on
 * success, and hides the keyboard while loading. It then picks, from the state's error, a field
 * error mark or one of several alert dialogs, each wired to retry or support actions. The alert it
 * shows is kept on the fragment so that a later run can dismiss it.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.Intrinsics;

import io.healthy.dip.dob.DobErrorType;
import io.healthy.dip.widgets.CustomFontsTextView;

/**
 * Draws the date-of-birth screen's state: the loader, the wrong-date mark on the field and the
 * error alerts.
 */
public final class DobStateRunnable implements Runnable {
   /**
    * Always the DobValidationFragment passed to the constructor; run casts it back.
    */
   public final Object target;

   /** The switch index of each DobErrorType (by ordinal): WRONG_DOB 1, MAX_ATTEMPTS 2, the unknown and server errors 3 and 4, no network 5, fatal 6. */
   private static final int[] SWITCH_MAP = {2, 1, 5, 3, 4, 6};

   public DobStateRunnable(DobValidationFragment target) {
      this.target = target;
   }

   /**
    * Reads the state once and applies it in a fixed order: loader, navigation, keyboard, then the
    * error view.
    */
   @Override
   public final void run() {
      DobValidationFragment dobFragment = (DobValidationFragment)this.target;
      DobValidationViewModel.DobState dobState = dobFragment.dobVM.dobState;
      // The loader shows while the date is checked, and stays on success while the screen moves on.
      boolean dobLoading = dobState.loading || dobState.success;

      if(dobLoading) {
         LottieAnimationView loaderLottie = dobFragment.loaderAnimation;
         // An unset view throws UninitializedPropertyAccessException naming the property, as a
         // lateinit access would; the following throw is never reached.
         if(loaderLottie == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderLottie");
            throw null;
         }
         FrameLayout animationLayout = dobFragment.animationLayout;
         if(animationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationLayout");
            throw null;
         }
         ViewAnimationsKt.startLoaderAnimation(loaderLottie, animationLayout);
      } else {
         LottieAnimationView loaderLottie = dobFragment.loaderAnimation;
         if(loaderLottie == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loaderLottie");
            throw null;
         }
         FrameLayout animationLayout = dobFragment.animationLayout;
         if(animationLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("animationLayout");
            throw null;
         }
         ViewAnimationsKt.stopLoaderAnimation(loaderLottie, animationLayout);
      }

      // A confirmed date goes on to the opening screen, which leads on with the order.
      if(dobState.success && dobFragment.getActivity() != null) {
         OpeningNavigation.startOpeningActivity(dobFragment.getActivity(), false, false, false);
      }

      // Hides the keyboard only while a submission is pending, and only if some view has focus.
      if(dobState.loading) {
         FragmentActivity activity = dobFragment.getActivity();
         if(activity != null) {
            if(activity.getCurrentFocus() != null) {
               KeyboardKt.hideKeyboard(activity.getCurrentFocus());
            }
         }
      }

      DobErrorType dobError = (DobErrorType)dobState.error;
      // Stays null unless an alert is created below, so a run that shows none clears the kept
      // alert at the end.
      AlertDialogFragment dobAlert = null;
      // Position of the error in the compiler-generated enum switch table, -1 when there is none.
      switch(dobError != null ? SWITCH_MAP[dobError.ordinal()] : -1) {
      // The wrong-date case: the field's error text is made VISIBLE (0), the field is restyled and
      // shaken, and any alert kept from an earlier run is dismissed.
      case 1: {
         LinearLayout dobInputView = dobFragment.dobInputView;
         if(dobInputView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dobInputView");
            throw null;
         }
         ((CustomFontsTextView)dobInputView.findViewById(ViewIds.errorMessageTv)).setVisibility(0);
         AppCompatEditText dateEt = (AppCompatEditText)dobInputView.findViewById(ViewIds.dateEt);
         TextStyler.applyStyle(dateEt, 2131951864);
         TextStyler.animateError(dobInputView);
         AlertDialogFragment dialog = dobFragment.networkWarningDialog;
         if(dialog == null) {
            break;
         }
         dialog.dismiss();
         break;
      }
      case 2: {
         // Its second button (Close) only dismisses the alert.
         ErrorBlock.DobMaxAttempts spec = new ErrorBlock.DobMaxAttempts(0, 0, 0, 0, 0, false, null, null, 255);
         AnalyticsTracker analytics = dobFragment.getAnalytics();
         FragmentActivity activity = dobFragment.getActivity();
         // Without an attached activity no alert is shown, and dobAlert stays null.
         if(activity == null) {
            break;
         }
         dobAlert = new AlertDialogFragment(activity, spec, analytics);
         dobAlert.positiveListener = new DobSupportAction(dobFragment);
         dobAlert.negativeListener = null;
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         dobAlert.show(supportFragmentManager.beginTransaction(), "");
         break;
      }
      // Indices 3 and 4 share the service alerts. The first sets networkWarningDisplayed, and later ones
      // show the repeated variant.
      case 3:
      case 4: {
         // networkWarningDisplayed is shared with the no-network case. A first server error shows
         // the warning with retry only. A later server or network error gets the variant with both
         // retry and support.
         if(dobFragment.networkWarningDisplayed) {
            ErrorBlock.GenericServerErrorWithSupport spec = new ErrorBlock.GenericServerErrorWithSupport(0, 0, 0, 0, false, null, null, 127);
            AnalyticsTracker analytics = dobFragment.getAnalytics();
            FragmentActivity activity = dobFragment.getActivity();
            if(activity == null) {
               break;
            }
            dobAlert = new AlertDialogFragment(activity, spec, analytics);
            dobAlert.positiveListener = new DobRetryAction(dobFragment);
            dobAlert.negativeListener = new DobSupportAction(dobFragment);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dobAlert.show(supportFragmentManager.beginTransaction(), "");
            break;
         }
         // The flag is set before the activity check, so it is set even when no alert can be
         // shown.
         dobFragment.networkWarningDisplayed = true;
         ErrorBlock.GenericServerErrorWarning spec = new ErrorBlock.GenericServerErrorWarning(0, 0, 0, false, null, null, 63);
         AnalyticsTracker analytics = dobFragment.getAnalytics();
         FragmentActivity activity = dobFragment.getActivity();
         if(activity == null) {
            break;
         }
         dobAlert = new AlertDialogFragment(activity, spec, analytics);
         dobAlert.positiveListener = new DobRetryAction(dobFragment);
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         dobAlert.show(supportFragmentManager.beginTransaction(), "");
         break;
      }
      // Mirrors cases 3 and 4 with the no-network alerts. For example, a server error followed by
      // a network error shows GenericNoNetworkWithSupport, because the first error already set the
      // flag.
      case 5: {
         if(dobFragment.networkWarningDisplayed) {
            ErrorBlock.GenericNoNetworkWithSupport spec = new ErrorBlock.GenericNoNetworkWithSupport(0, 0, 0, 0, false, null, null, 127);
            AnalyticsTracker analytics = dobFragment.getAnalytics();
            FragmentActivity activity = dobFragment.getActivity();
            if(activity == null) {
               break;
            }
            dobAlert = new AlertDialogFragment(activity, spec, analytics);
            dobAlert.positiveListener = new DobRetryAction(dobFragment);
            dobAlert.negativeListener = new DobSupportAction(dobFragment);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dobAlert.show(supportFragmentManager.beginTransaction(), "");
            break;
         }
         dobFragment.networkWarningDisplayed = true;
         ErrorBlock.GenericNoNetworkRetry spec = new ErrorBlock.GenericNoNetworkRetry(0, 0, 0, false, null, null, 63);
         AnalyticsTracker analytics = dobFragment.getAnalytics();
         FragmentActivity activity = dobFragment.getActivity();
         if(activity == null) {
            break;
         }
         dobAlert = new AlertDialogFragment(activity, spec, analytics);
         dobAlert.positiveListener = new DobRetryAction(dobFragment);
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         dobAlert.show(supportFragmentManager.beginTransaction(), "");
         break;
      }
      // The fatal alert offers only the support chat, with no retry.
      case 6: {
         ErrorBlock.FatalNetworkError spec = new ErrorBlock.FatalNetworkError(0, 0, 0, false, null, null, 63);
         AnalyticsTracker analytics = dobFragment.getAnalytics();
         FragmentActivity activity = dobFragment.getActivity();
         if(activity == null) {
            break;
         }
         dobAlert = new AlertDialogFragment(activity, spec, analytics);
         dobAlert.positiveListener = new DobSupportAction(dobFragment);
         FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
         dobAlert.show(supportFragmentManager.beginTransaction(), "");
         break;
      }
      // Reached when there is no error, as in the loading state that a retry publishes or in
      // success; it dismisses the alert kept from the previous run.
      default: {
         AlertDialogFragment dialog = dobFragment.networkWarningDialog;
         if(dialog == null) {
            break;
         }
         dialog.dismiss();
         break;
      }
      }
      // Keeps only the alert shown by this run, or null, for the next run's case 1 or default
      // branch to dismiss.
      dobFragment.networkWarningDialog = dobAlert;
   }
}
