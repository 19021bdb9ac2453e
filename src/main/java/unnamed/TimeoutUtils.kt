package unnamed

/** The dip timer of the instructions screen: two minutes from the stored dip time (PrefsStore.dippedAt). */
object TimeoutUtils {
    const val DIP_TIMEOUT_MS = 120000L

    /** A dip time is stored. */
    @JvmStatic
    fun isTimerStarted(preferences: PrefsStore): Boolean = preferences.dippedAt != 0L

    /** Milliseconds left until the timeout; 0 or less once it has run out. */
    @JvmStatic
    fun getRemainingTime(preferences: PrefsStore): Long = preferences.dippedAt + DIP_TIMEOUT_MS - System.currentTimeMillis()
}
