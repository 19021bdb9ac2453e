/*
 * No-argument callback that reads the systolic, diastolic and pulse text from the blood pressure
 * activity, stores the parsed measurement and a form state in its view model, then refreshes the
 * view.
 */
package unnamed;

import io.healthy.dip.blood_pressure.BloodPressureViewModel.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

public final class SaveBloodPressureTask extends Lambda implements Function0 {
    public final BloodPressureActivity activity;

    public SaveBloodPressureTask(BloodPressureActivity bloodPressureActivity) {
        super(0);
        this.activity = bloodPressureActivity;
    }

    @Override
    public Object invoke() {
        BloodPressureState bloodPressureViewModel = this.activity.getBloodPressureViewModel();
        AppCompatEditText systoleEt = this.activity.systoleEt;
        // Each field must be set before this runs; an unset one throws an uninitialized-property
        // error naming it.
        if (systoleEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systoleEt");
            throw null;
        }
        String valueOf = String.valueOf(systoleEt.getText());
        AppCompatEditText diastoleEt = this.activity.diastoleEt;
        if (diastoleEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diastoleEt");
            throw null;
        }
        String valueOf2 = String.valueOf(diastoleEt.getText());
        AppCompatEditText pulseEt = this.activity.pulseEt;
        if (pulseEt == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pulseEt");
            throw null;
        }
        bloodPressureViewModel.measurement = BloodPressureParser.parse(valueOf, valueOf2, String.valueOf(pulseEt.getText()));
        // Flags the diastole field when parseNumber gives null for its text; any non-null result
        // clears the form state, whatever the systolic or pulse values.
        bloodPressureViewModel.formState = BloodPressureParser.parseNumber(valueOf2) == null ? FormState.BLOOD_PRESSURE_DIASTOLE : null;
        // Runs after both fields are assigned, so the view sees the new measurement and form state
        // together.
        bloodPressureViewModel.updateView();
        // Returns Unit, as Function0 requires.
        return Unit.INSTANCE;
    }
}
