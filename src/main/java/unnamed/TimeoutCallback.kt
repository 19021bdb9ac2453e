package unnamed

/** The scan's timer end: the session handles the timeout. */
class TimeoutCallback(private val session: ScanSessionController) : () -> Unit {
    override fun invoke() {
        session.handleTimeout()
    }
}
