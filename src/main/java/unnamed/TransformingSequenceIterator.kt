/*
 * Iterates a TransformingSequence lazily, one element at a time.
 */
package unnamed

import java.util.NoSuchElementException

class TransformingSequenceIterator<T> (
    private val owner: TransformingSequence<T>
) : Iterator<T> {
    /**
     * State codes: -2 means source not yet called, -1 means the element was handed out and the
     * next one must be computed, 0 means the sequence ended on a null, and 1 means current holds
     * an element ready to return.
     */
    private var state = -2
    private var current: T? = null

    private fun computeNext() {
        val result: T? = if (state == -2) {
            owner.source()
        } else {
            // In state -1, current is the last non-null element returned by next.
            owner.step(current!!)
        }
        current = result
        state = if (result == null) 0 else 1
    }

    override fun next(): T {
        if (state < 0) {
            computeNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val result = current as T
        // Repeated hasNext calls without next reuse current instead of calling step again.
        state = -1
        return result;
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            computeNext()
        }
        return state == 1
    }
}
