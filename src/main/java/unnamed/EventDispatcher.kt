package unnamed

/** The dip timer ran out before the dip was recorded (instructions screen). */
class TimeoutEvent

/** Passes app events on to the log. */
object EventDispatcher {
    @JvmStatic
    fun dispatch(event: Any) = Logger.info("Event: ${event.javaClass.simpleName}")
}
