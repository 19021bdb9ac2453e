/*
 * Handles the back button of the phone-number screen: the soft keyboard is hidden when the
 * activity has a focused view, the click is logged through the phone view model's analytics, and a
 * PinCodeHost parent is asked to clear its sign-in state.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The phone screen's back button: hides the keyboard, logs the click and clears the sign-in step. */
public final class PhoneBackClickListener implements View.OnClickListener {
    public final PhoneVerificationFragment fragment;

    public PhoneBackClickListener(PhoneVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                KeyboardKt.hideKeyboard(currentFocus);
            }
        }

        fragment.getPhoneVM().analytics.logEvent(true, AnalyticsEvent.PHONE_VERIFICATION_BACK_CLICKED);
        Fragment parentFragment = fragment.getParentFragment();
        PinCodeHost host = null;
        // A parent of any other type, or no parent, is left alone, so only the keyboard and
        // logging steps run.
        if (parentFragment instanceof PinCodeHost) {
            host = (PinCodeHost) parentFragment;
        }

        if (host != null) {
            host.clearAuthState();
        }
    }
}
