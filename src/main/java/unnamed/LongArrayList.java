/*
 * Growable long buffer whose first size entries are its content; b grows the storage, and a
 * returns a copy trimmed to size.
 */
package unnamed;

import java.util.Arrays;

public final class LongArrayList extends mv1<long[]> {
    public long[] values;
    public int size;

    public LongArrayList(long[] value) {
        // Uses the caller's array directly until b replaces it, then raises capacity to at least
        // 10.
        this.values = value;
        this.size = value.length;
        b(10);
    }

    @Override
    public long[] a() {
        long[] value = Arrays.copyOf(this.values, this.size);
        return value;
    }

    @Override
    public void b(int requestedCapacity) {
        if (this.values.length >= requestedCapacity) {
            return;
        }
        long[] value = this.values;
        // Grows to the larger of double and the request: length 3 with a request of 10 gives 10,
        // and length 8 with a request of 10 gives 16.
        int newCapacity = value.length * 2;
        if (requestedCapacity >= newCapacity) {
            newCapacity = requestedCapacity;
        }
        long[] value2 = Arrays.copyOf(value, newCapacity);
        this.values = value2;
    }

    @Override
    public int d() {
        return this.size;
    }
}
