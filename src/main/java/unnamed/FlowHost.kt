package unnamed

/** The screen a troubleshooting chat runs in: where the script's exits lead. */
interface FlowHost {
    /** The user asked for support: the chat ends and the support chat opens. */
    fun onSessionEnded()

    /** The user chose to go back to the start. */
    fun onHomeRequested()
}
