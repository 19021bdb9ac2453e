package unnamed

/**
 * Tells whether the flow session kept in the preferences still counts; the idle reset spares a
 * valid one.
 */
object SessionChecker {
    /**
     * Valid while the flow is initialized and has a start time; the lobby clears both on start.
     */
    @JvmStatic
    fun isValid(preferences: PrefsStore): Boolean =
        preferences.isFlowInitialized && preferences.flowStartedAt != 0L
}
