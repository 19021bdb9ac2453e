package unnamed

import io.healthy.dip.blood_pressure.BloodPressureActivity

/** Diastole's check, run when its field loses the focus. */
class DiastoleValidator(val activity: BloodPressureActivity) : () -> Unit {
    override fun invoke() {
        val state = activity.bloodPressureViewModel
        state.diastoleError = BloodPressureParser.validateDiastole(activity.diastoleEt.text.toString())
        state.updateView()
    }
}

/** Pulse's check, run when its field loses the focus. */
class PulseValidator(val activity: BloodPressureActivity) : () -> Unit {
    override fun invoke() {
        val state = activity.bloodPressureViewModel
        state.pulseError = BloodPressureParser.validatePulse(activity.pulseEt.text.toString())
        state.updateView()
    }
}
