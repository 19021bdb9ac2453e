package unnamed

/** A countdown listener that ignores the ticks and the end unless a subclass handles them. */
abstract class CountdownListenerAdapter : CountdownController.CountdownListener {
    override fun onFinish2() {
    }

    override fun onTick2(seconds: Int) {
    }
}
