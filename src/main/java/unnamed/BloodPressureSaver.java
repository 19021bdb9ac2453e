package unnamed;

import androidx.appcompat.widget.AppCompatEditText;

import io.healthy.dip.blood_pressure.BloodPressureActivity;

/**
 * Reads the entered blood pressure values and updates the state with them.
 */
public final class BloodPressureSaver extends t61 implements im0 {
    public final BloodPressureActivity activity;

    public BloodPressureSaver(BloodPressureActivity $receiver) {
        super(0);
        this.activity = $receiver;
    }

    @Override
    public Object d() {
        BloodPressureState state = this.activity.getBloodPressureViewModel();
        AppCompatEditText appCompatEditText = this.activity.systoleEt;
        // A missing view passes its field name to p40.s before the throw, so the fields are
        // checked in the order systole, diastole, pulse.
        if (appCompatEditText == null) {
            p40.s("systoleEt");
            throw null;
        }
        String systole = String.valueOf(appCompatEditText.getText());
        appCompatEditText = this.activity.diastoleEt;
        if (appCompatEditText == null) {
            p40.s("diastoleEt");
            throw null;
        }
        String diastole = String.valueOf(appCompatEditText.getText());
        appCompatEditText = this.activity.pulseEt;
        if (appCompatEditText == null) {
            p40.s("pulseEt");
            throw null;
        }
        // The measurement is parsed from all three fields, but validation looks only at systole
        // and diastole.
        state.measurement = BloodPressureParser.parse(systole, diastole, String.valueOf(appCompatEditText.getText()));
        String validate = BloodPressureParser.validate(systole, diastole);
        // A null result means valid: the error is cleared and status becomes 1.
        if (validate == null) {
            state.errorMessage = null;
            state.status = 1;
        } else if (state.errorMessage != null) {
            state.errorMessage = validate;
        }
        // Runs whatever validation returned, so the parsed measurement is stored even when
        // invalid.
        state.update();
        return ax2.a;
    }
}
