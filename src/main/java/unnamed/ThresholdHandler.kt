package unnamed

/** When a progress threshold expires, its event name goes into the session as an event. */
class ThresholdHandler(private val session: ChatSession) : (String) -> Unit {
    override fun invoke(eventName: String) {
        session.handleEvent(ChatSession.EventMessage(eventName, null))
    }
}
