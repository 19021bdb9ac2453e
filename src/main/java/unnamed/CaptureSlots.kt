package unnamed

/** The frames a scan collects, one per slot: one without and one with the flash. */
object CaptureSlots {
    @JvmField
    val DEFAULT: Array<CaptureSettings> = arrayOf(CaptureSettings(false, null), CaptureSettings(true, null))
}
