package io.healthy.dip.blood_pressure

/**
 * The blood-pressure form's view model (unnamed.BloodPressureState): the form's focus moves and
 * the submission's error levels.
 */
interface BloodPressureViewModel {
    /** The field just filled in; the view moves the focus on from it. */
    enum class FormState { BLOOD_PRESSURE_SYSTOLE, BLOOD_PRESSURE_DIASTOLE, BLOOD_PRESSURE_PULSE }

    /**
     * Why a submission failed: first without network (NO_NETWORK) or without an answer
     * (SERVER_ERROR), both with a retry; when it fails again, NO_INTERNET (retry or support chat)
     * for an unanswered server, FATAL_NETWORK (support chat) without network.
     */
    enum class BloodPressureError { LEVEL_NO_NETWORK, LEVEL_SERVER_ERROR, LEVEL_NO_INTERNET, LEVEL_FATAL_NETWORK }

    /** Renders the current state on the attached view, if any. */
    fun updateView()
}
