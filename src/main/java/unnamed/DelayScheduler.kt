package unnamed

import android.os.Handler
import android.os.Looper

/** Runs one block after a delay on the main thread; a new schedule replaces the pending one. */
open class DelayScheduler {
    private val handler = Handler(Looper.getMainLooper())
    private var finished = true

    open fun schedule(delay: Long, block: () -> Unit) {
        cancel()
        finished = false
        handler.postDelayed({
            finished = true
            block()
        }, delay)
    }

    open fun cancel() {
        handler.removeCallbacksAndMessages(null)
        finished = true
    }

    /** True when nothing is pending. */
    open fun isFinished(): Boolean = finished
}
