/*
 * Iterates over the bytes of a ByteSequence from index 0 up to the size read at construction. next
 * boxes each byte, and remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ByteIterator2 implements Iterator {
    public int position;

    public final ByteSequence source;

    public final int limit;

    public ByteIterator2(ByteSequence data) {
        this.source = data;
        this.position = 0;
        // The bound is captured once, so a later change in the sequence's size does not move it.
        this.limit = data.size();
    }

    @Override
    public Object next() {
        return this.nextByte();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    public final byte nextByte() {
        int current = this.position;
        if (current >= this.limit) {
            throw new NoSuchElementException();
        } else {
            // The position advances before byteAt runs, so the index is consumed even if the read
            // throws.
            this.position = current + 1;
            return this.source.byteAt(current);
        }
    }

    @Override
    public final boolean hasNext() {

        return this.position < this.limit;
    }


}
