package unnamed

/**
 * Event loop that counts its uses and runs queued unconfined tasks.
 */
abstract class EventLoop : BaseDispatcher() {

    // usage counter of the loop
    var useCount = 0L

    var shutdownRequested: Boolean = false

    var queue: ArrayQueue<Task<Any?>>? = null

    /**
     * Decrement the usage count of the event loop.
     */
    fun decrementUseCount(unconfined: Boolean) {
        useCount -= incrementFor(unconfined)
        if (useCount <= 0L && shutdownRequested) {
            shutdown()
        }
    }

    fun enqueue(taskInstance: Task<*>) {
        val taskQueue = queue ?: run {
            queue = ArrayQueue()
            queue
        }
        taskQueue!!.apply {
            with(taskQueue!!) {
                // ring buffer, grown once the tail reaches the head
                array[tail] = taskInstance
                // Masking by size minus one wraps correctly only for power-of-two array sizes.
                // With 16 slots, tail 15 becomes 0.
                tail = (tail + 1) and (array.size - 1)
                if (tail == head) grow()
            }
        }
    }

    /**
     * Increment the usage count of the event loop; a confined use marks the loop for shutdown.
     */
    fun incrementUseCount(unconfined: Boolean) {
        useCount += incrementFor(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    /**
     * This is true once at least one unconfined use is counted.
     */
    fun isUnconfinedActive() = useCount >= incrementFor(true)

    // unconfined uses are counted in the upper 32 bits
    fun incrementFor(unconfined: Boolean): Long {
        // Confined uses count in the low 32 bits and unconfined uses in steps of 2^32. For
        // example, one unconfined use plus two confined uses gives 4294967298.
        return if (unconfined) 1L shl 32 else 1
    }

    /**
     * Takes the next queued task and runs it.
     *
     * @return true if a task was run
     */
    fun processNextTask(): Boolean {
        val event: Any? = queue?.run {
            if (head == tail) null else array[head].also {
                // Clearing the slot drops the queue's reference to the task before it runs.
                array[head] = null
                head = (head + 1) and (array.size - 1)
            }
        }

        return event?.let {
            @Suppress("UNCHECKED_CAST")
            val t: Task<Any?> = it as Task<Any?>
            t.run()
            true
        } ?: false
    }

    open fun shutdown() {}
}
