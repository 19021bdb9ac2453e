package unnamed

/** The PCP screen as its controller sees it: it draws the controller's state again. */
interface PcpView {
    fun render()

    /** Called by the controller after each new state. */
    fun onReset() = render()
}
