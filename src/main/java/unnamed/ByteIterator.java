/*
 * Walks a ByteString one byte at a time and returns each as a boxed Byte; removal is unsupported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over the bytes in a {@code ByteString}.
 */
public final class ByteIterator implements Iterator {
    public final ByteString bytes;
    public int position;
    public final int size;

    public ByteIterator(ByteString buffer) {
        this.bytes = buffer;
        this.position = 0;
        // Size is read once here, so hasNext compares position against this snapshot rather than
        // the live size.
        this.size = buffer.size();
    }

    @Override
    public final boolean hasNext() {
        return position < this.size;
    }

    @Override
    public final Object next() {
        byte value;
        try {
            // position advances before byteAt runs, and an out-of-range index surfaces as
            // NoSuchElementException, as Iterator requires.
            value = bytes.byteAt(position++);
        } catch (IndexOutOfBoundsException e) {
            throw new NoSuchElementException(e.getMessage());
        }
        // Boxing calls Byte.valueOf(byte), which does not instantiate.
        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
