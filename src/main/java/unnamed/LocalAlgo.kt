package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The on-device scan: one worker that runs the algorithm on preview frames, one at a time. */
class LocalAlgo {
    /** Set when the screen stops, so that a running frame's answer is dropped. */
    @Volatile
    var stopped = false
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
}
