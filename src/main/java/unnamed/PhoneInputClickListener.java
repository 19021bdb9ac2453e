/*
 * One click listener type serves several PhoneInputView clicks, with the action fixed at
 * construction. Code 0 validates and notifies. Every other code forwards the click to the view's
 * events listener.
 */
package unnamed;

import android.view.View;

import io.healthy.dip.view.PhoneInputView;

public final class PhoneInputClickListener implements View.OnClickListener {
    // Selects which of the view's click actions this listener performs.
    public final int action;
    public final PhoneInputView phoneInputView;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.phoneInputView.validateAndNotify();
                return;
            // Code 1 and every other value run the same steps.
            case 1: {
                PhoneInputView.EventsListener listener = this.phoneInputView.eventsListener;
                // With no events listener set, the click is dropped without error.
                if (listener != null) {
                    listener.onInputClicked();
                }
                return;
            }
            default: {
                PhoneInputView.EventsListener listener = this.phoneInputView.eventsListener;
                if (listener != null) {
                    listener.onInputClicked();
                }
                return;
            }
        }
    }

    /**
     * The action code is stored unchecked, so any int is accepted.
     */
    public PhoneInputClickListener(PhoneInputView phoneInputView, int i) {
        this.action = i;
        this.phoneInputView = phoneInputView;
    }
}
