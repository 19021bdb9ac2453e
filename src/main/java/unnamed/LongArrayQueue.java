/*
 * Two-purpose holder whose array field is either a growable long[] or a ParsableByteArray read
 * buffer. size serves as the element count in the first case and the consumed-byte count in the
 * second. In long mode, add appends with doubling growth and get returns by index with bounds
 * checks. In buffer mode, readVarLong decodes one variable-length integer and adds its encoded
 * length to size. Both modes share fields, so calling a method of the other mode fails with
 * ClassCastException.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.ContentDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource$HttpDataSourceException;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.upstream.UdpDataSource;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class LongArrayQueue {
    /**
     * Number of longs added, or in buffer mode the total bytes consumed by readVarLong.
     */
    public int size;
    /**
     * Typed as Object so it can hold either form; each method casts it to the form it expects.
     */
    public Object array;

    public LongArrayQueue(int capacity) {
        this.array = new long[capacity];
    }

    public void add(long value) {
        Object current = this.array;
        // When full, capacity doubles: with 32 slots, the 33rd add copies into a 64-slot array.
        if (this.size == ((long[]) current).length) {
            this.array = Arrays.copyOf((long[]) current, size * 2);
        }
        long[] values = (long[]) this.array;
        // index is read before size is bumped, so the value lands at the old size.
        int index = this.size;
        this.size = index + 1;
        values[index] = value;
    }

    public long get(int index) {
        int currentSize = this.size;
        // Bounds come from size, not array length, so spare capacity past size is never returned.
        if (index >= 0 && index < currentSize) {
            return ((long[]) this.array)[index];
        }
        // 46 is only the builder's starting capacity; longer messages grow it.
        StringBuilder sb = new StringBuilder(46);
        sb.append("Invalid index ");
        sb.append(index);
        sb.append(", size is ");
        sb.append(currentSize);
        throw new IndexOutOfBoundsException(sb.toString());
    }

    // Reads a variable-length integer whose length is given by the leading zero bits of the first byte.
    public long readVarLong(ExtractorInput extractorInput) throws AssetDataSource.AssetDataSourceException,
            ContentDataSource.ContentDataSourceException, FileDataSource.FileDataSourceException,
            HttpDataSource$HttpDataSourceException, RawResourceDataSource.RawResourceDataSourceException,
            UdpDataSource.UdpDataSourceException, EOFException, InterruptedIOException {
        int mask = 128;
        extractorInput.readFully(((ParsableByteArray) this.array).data, 0, 1);
        int firstByte = ((ParsableByteArray) this.array).data[0] & 255;
        // A zero byte has no marker bit among its 8 bits, so it is reported as Long.MIN_VALUE
        // instead of a value.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int extraBytes = 0;
        // Each leading zero bit adds one more byte; the loop stops at the first set bit, which
        // marks the length.
        while ((firstByte & mask) == 0) {
            extraBytes++;
            mask >>= 1;
        }
        // mask ^ -1 is ~mask, clearing the marker bit. Example: first byte 0x41 has one leading
        // zero, so mask = 0x40, extraBytes = 1, value starts at 0x01; a next byte 0x23 gives (0x01
        // << 8) + 0x23 = 0x123.
        long value = firstByte & (mask ^ -1);
        // The remaining bytes go right after the first; a nonzero first byte allows at most 7
        // more, which fits the 8-byte buffer.
        extractorInput.readFully(((ParsableByteArray) this.array).data, 1, extraBytes);
        for (int index = 0; index < extraBytes; index++) {
            value = (value << 8) + (((ParsableByteArray) this.array).data[index + 1] & 255);
        }
        // Adds the full encoded length, marker byte included.
        this.size += extraBytes + 1;
        return value;
    }

    // Mode 1 holds a growable long array; any other mode holds an 8-byte read buffer.
    public LongArrayQueue(int mode, ReaderMarker marker) {
        // The 32-slot long array is always allocated first; buffer mode then replaces it.
        this(32);
        if (mode != 1) {
            this.array = new ParsableByteArray(8);
        }
    }
}
