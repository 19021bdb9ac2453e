/*
 * Reads the systole, diastole and pulse fields of a BloodPressureActivity and validates the
 * systole and diastole texts with BloodPressureParser. It then stores the returned message on the
 * activity's view-model state and asks that state to redraw. Each field is a late-initialized
 * property, so reading it before the activity has set it throws an uninitialized-property
 * exception instead of yielding null.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

public final class BloodPressureValidator extends Lambda implements Function0 {
    public final BloodPressureActivity activity;

    public BloodPressureValidator(BloodPressureActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        BloodPressureState state = this.activity.getBloodPressureViewModel();

        AppCompatEditText systoleEt;
        systoleEt = activity.systoleEt;

        if (systoleEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systoleEt");
            throw null;
        }

        // If getText() returns null, String.valueOf yields the four-character string "null", so
        // the value passed on is never null.
        String systole = String.valueOf(systoleEt.getText());

        AppCompatEditText diastoleEt;
        diastoleEt = activity.diastoleEt;

        if (diastoleEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diastoleEt");
            throw null;
        }

        String diastole = String.valueOf(diastoleEt.getText());

        AppCompatEditText pulseEt;
        pulseEt = this.activity.pulseEt;

        if (pulseEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pulseEt");
            throw null;
        }

        String pulse = String.valueOf(pulseEt.getText());

        Intrinsics.checkNotNullParameter(systole, "systole");
        Intrinsics.checkNotNullParameter(diastole, "diastole");
        Intrinsics.checkNotNullParameter(pulse, "pulse");

        String error = BloodPressureParser.validate(systole, diastole);

        // The message is stored before updateView so that the redraw sees it.
        state.errorMessage = error;
        state.updateView();
        return Unit.INSTANCE;
    }
}
