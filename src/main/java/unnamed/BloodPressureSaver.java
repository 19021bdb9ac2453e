/*
 * Kotlin no-argument lambda bound to one BloodPressureActivity that, when invoked, reads the
 * systole, diastole and pulse edit fields as text and stores the parsed measurement in the
 * activity's view-model state. It then validates only systole and diastole. On success it clears
 * the error and moves the form to the systole state; on failure it replaces the message only when
 * one is already set. It always ends by calling updateView and returns Unit.
 */
package unnamed;

import io.healthy.dip.blood_pressure.BloodPressureViewModel.FormState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

/**
 * Reads the entered blood pressure values and updates the state with them.
 */
public final class BloodPressureSaver extends Lambda implements Function0 {
    public final BloodPressureActivity activity;

    public BloodPressureSaver(BloodPressureActivity $receiver) {
        // Zero is the lambda's arity, matching Function0.
        super(0);
        this.activity = $receiver;
    }

    @Override
    public Object invoke() {
        BloodPressureState state = this.activity.getBloodPressureViewModel();
        AppCompatEditText appCompatEditText = this.activity.systoleEt;
        // A missing view passes its field name to the throw, so the fields are
        // checked in the order systole, diastole, pulse.
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("systoleEt");
            throw null;
        }
        String systole = String.valueOf(appCompatEditText.getText());
        appCompatEditText = this.activity.diastoleEt;
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("diastoleEt");
            throw null;
        }
        String diastole = String.valueOf(appCompatEditText.getText());
        appCompatEditText = this.activity.pulseEt;
        if (appCompatEditText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pulseEt");
            throw null;
        }
        // The measurement is parsed and stored before validation, so it changes even when the
        // input is then rejected.
        state.measurement = BloodPressureParser.parse(systole, diastole, String.valueOf(appCompatEditText.getText()));
        String validate = BloodPressureParser.validate(systole, diastole);
        if (validate == null) {
            state.errorMessage = null;
            state.formState = FormState.BLOOD_PRESSURE_SYSTOLE;
        } else if (state.errorMessage != null) {
            state.errorMessage = validate;
        }
        state.updateView();
        return Unit.INSTANCE;
    }
}
