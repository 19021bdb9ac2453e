/*
 * On a key event delivered before the input method handles it, drops focus from the activity's
 * focused view and resets the scroll view's padding to zero.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import io.healthy.dip.blood_pressure.BloodPressureActivity;
import io.healthy.dip.widgets.MeasurementEditText;

public final class KeyboardDismissListener implements MeasurementEditText.OnKeyPreImeListener {
    public final BloodPressureActivity activity;

    public KeyboardDismissListener(BloodPressureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPreImeKey() {
        View currentFocus = this.activity.getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        FrameLayout frameLayout = this.activity.scrollView;
        if (frameLayout != null) {
            frameLayout.setPadding(0, 0, 0, 0);
        } else {
            // scrollView is a Kotlin lateinit property, so reading it before assignment throws
            // here and the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("scrollView");
            throw null;
        }
    }
}
