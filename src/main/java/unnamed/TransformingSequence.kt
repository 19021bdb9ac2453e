/*
 * Lazily yields source(), then step of each previous element, stopping at the first null.
 */
package unnamed

public class TransformingSequence<T> (
    val source: () -> T?,
    val step: (T) -> T?
) : Sequence<T> {
    override fun iterator(): Iterator<T> {
        return TransformingSequenceIterator<T>(this)
    }
}
