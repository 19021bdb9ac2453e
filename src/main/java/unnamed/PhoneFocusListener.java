/*
 * Reacts to focus changes on a phone input view. The mode chosen at construction decides whether
 * losing focus also refreshes the example hint.
 */
package unnamed;

import android.view.View;

import io.healthy.dip.view.PhoneInputView;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final PhoneInputView phoneInputView;

    public PhoneFocusListener(PhoneInputView phoneInputView, int mode) {
        this.mode = mode;
        this.phoneInputView = phoneInputView;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.mode) {
            case 0: {
                PhoneInputView inputView = this.phoneInputView;
                int defaultValue = PhoneInputView.NO_VALUE;
                // Throws if the view given at construction was null.
                Intrinsics.checkNotNullParameter(inputView, "this$0");
                // The background is refreshed with true on every change, whether focus is gained
                // or lost; in this mode, losing focus also updates the example hint.
                inputView.updateBackground(true);
                if (!hasFocus) {
                    inputView.updateExampleHint();
                    return;
                }
                return;
            }
            default: {
                PhoneInputView inputView = this.phoneInputView;
                int defaultValue = PhoneInputView.NO_VALUE;
                Intrinsics.checkNotNullParameter(inputView, "this$0");
                inputView.updateBackground(true);
                return;
            }
        }
    }
}
