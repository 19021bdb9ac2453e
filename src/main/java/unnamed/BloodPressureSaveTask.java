/*
 * Zero-argument callback that reads the systole, diastole and pulse text from the activity's three
 * edit fields, parses them into a measurement on the view model, sets the form state from whether
 * the pulse parses, and then asks the view model to refresh the view.
 */
package unnamed;

import io.healthy.dip.blood_pressure.BloodPressureViewModel.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

public final class BloodPressureSaveTask extends Lambda implements Function0 {
    public final BloodPressureActivity activity;

    @Override
    public Object invoke() {
        BloodPressureState viewModel = this.activity.getBloodPressureViewModel();
        AppCompatEditText editText = this.activity.systoleEt;
        // A null field means it was never set; the Kotlin intrinsic throws, so the throw null
        // after it is never reached.
        if (editText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systoleEt");
            throw null;
        }
        String systole = String.valueOf(editText.getText());
        AppCompatEditText editText2 = this.activity.diastoleEt;
        if (editText2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diastoleEt");
            throw null;
        }
        String diastole = String.valueOf(editText2.getText());
        AppCompatEditText editText3 = this.activity.pulseEt;
        if (editText3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pulseEt");
            throw null;
        }
        String pulse = String.valueOf(editText3.getText());

        // The measurement and form state are stored before updateView runs, so the refreshed view
        // sees the new values.
        viewModel.measurement = BloodPressureParser.parse(systole, diastole, pulse);
        // 3 when the pulse can't be parsed, else 0.
        viewModel.formState = BloodPressureParser.parseNumber(pulse) == null ? FormState.BLOOD_PRESSURE_PULSE : null;
        viewModel.updateView();
        return Unit.INSTANCE;
    }

    public BloodPressureSaveTask(BloodPressureActivity bloodPressureActivity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = bloodPressureActivity;
    }
}
