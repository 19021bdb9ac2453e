package unnamed

/** A plausible blood-pressure reading (mmHg, beats per minute). */
data class BloodPressure(val systole: Int, val diastole: Int, val pulse: Int)

/**
 * Reads the blood-pressure form's texts. A field's check gives null when it is valid, "" when it
 * holds no number, else the message shown under it. Systole takes 40-200 and must be above
 * diastole; diastole takes 30-150 and pulse 30-220.
 */
object BloodPressureParser {
    private const val RANGE_MESSAGE = "Please enter a number between %s-%s"

    @JvmStatic
    fun parseNumber(text: String): Int? = text.toIntOrNull()

    private fun rangeError(text: String, range: IntRange): String? {
        val value = parseNumber(text) ?: return ""
        return if (value in range) null else String.format(RANGE_MESSAGE, range.first, range.last)
    }

    /** Systole's check, against the diastole when that holds a number. */
    @JvmStatic
    fun validate(systole: String, diastole: String): String? {
        rangeError(systole, 40..200)?.let { return it }
        val dia = parseNumber(diastole)
        return if (dia != null && systole.toInt() <= dia) "The Sys must be higher than Dia" else null
    }

    @JvmStatic
    fun validateDiastole(diastole: String): String? = rangeError(diastole, 30..150)

    @JvmStatic
    fun validatePulse(pulse: String): String? = rangeError(pulse, 30..220)

    /** The reading when every field passes its check, else null. */
    @JvmStatic
    fun parse(systole: String, diastole: String, pulse: String): BloodPressure? =
        if (validate(systole, diastole) == null && validateDiastole(diastole) == null && validatePulse(pulse) == null) {
            BloodPressure(systole.toInt(), diastole.toInt(), pulse.toInt())
        } else {
            null
        }
}
