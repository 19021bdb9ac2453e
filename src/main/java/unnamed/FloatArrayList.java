/*
 * Growable list of primitive floats, backed by an array plus a count of used slots and exposed
 * through the boxed List API of AbstractProtoList. Only the first size entries of array are live;
 * the slots past that are spare capacity. Each mutator calls ensureIsMutable first and increments
 * modCount after a change, and index errors are reported through describeIndexError. addAll takes
 * a bulk-copy path when the incoming collection is also a FloatArrayList.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtoList implements RandomAccess {

    @Override
    public final Object set(int i, Object obj) {
        // Unboxes before the mutability and index checks, so a null argument fails with
        // NullPointerException and a non-Float argument fails with ClassCastException before
        // either check runs; the replaced value is returned boxed.
        float floatValue = (Float) obj;
        ensureIsMutable();
        checkIndex(i);
        float[] elements = this.array;
        float f = elements[i];
        elements[i] = floatValue;
        return f;
    }

    /**
     * Backing storage; its length is the capacity and may exceed size.
     */
    public float[] array;
    /**
     * Count of live elements at the front of array.
     */
    public int size;

    static {
        FloatArrayList floatArrayList = new FloatArrayList();
        floatArrayList.isMutable = false;
    }

    public FloatArrayList() {
        // Starts empty with room for ten elements before any growth.
        this.array = new float[10];
        this.size = 0;
    }

    @Override
    public final void add(int i, Object obj) {
        insertAt(i, (Float) obj);
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureIsMutable();
        Charset charset = Bytes.CHARSET;
        Objects.requireNonNull(collection);
        if (!(collection instanceof FloatArrayList)) {
            return super.addAll(collection);
        }
        FloatArrayList floatArrayList = (FloatArrayList) collection;
        int i = floatArrayList.size;
        if (i == 0) {
            return false;
        }
        int currentSize = this.size;
        // Guards against int overflow of the combined size: with size Integer.MAX_VALUE - 2 and
        // three incoming elements, the check sees 2 < 3 and throws instead of wrapping.
        if (Integer.MAX_VALUE - currentSize < i) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + i;
        float[] elements = this.array;
        if (newSize > elements.length) {
            // Grows to exactly the new size with no spare room, so the next single insert has to
            // grow again.
            this.array = Arrays.copyOf(elements, newSize);
        }
        System.arraycopy(floatArrayList.array, 0, this.array, this.size, floatArrayList.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    public FloatArrayList(float[] array, int size) {
        // Adopts the given array and size as they are; size must not exceed array.length, or get
        // would index past the array.
        this.array = array;
        this.size = size;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FloatArrayList)) {
            return super.equals(obj);
        }
        FloatArrayList other = (FloatArrayList) obj;
        int i = this.size;
        if (i != other.size) {
            return false;
        }
        float[] otherElements = other.array;
        // Compares the float bits, as hashCode does, so NaN matches NaN and 0.0 differs from -0.0.
        for (int index = 0; index < this.size; index++) {
            if (Float.floatToIntBits(this.array[index]) != Float.floatToIntBits(otherElements[index])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int index = 0; index < this.size; index++) {
            // Mixes the bit patterns with the usual 31 multiplier: the list [1.0f] gives 31 +
            // 1065353216 = 1065353247.
            i = (i * 31) + Float.floatToIntBits(this.array[index]);
        }
        return i;
    }

    public final void insertAt(int i, float f) {
        ensureIsMutable();
        // Accepts indexes 0 through size inclusive, so i == size appends; any other index falls
        // through to the exception.
        if (i >= 0) {
            int currentSize = this.size;
            if (i <= currentSize) {
                float[] elements = this.array;
                if (currentSize < elements.length) {
                    // With spare capacity, shifts the tail right by one in place: with size 3 and
                    // i 1, elements 1 and 2 move to slots 2 and 3.
                    System.arraycopy(elements, i, elements, i + 1, currentSize - i);
                } else {
                    // When the array is full, copies the head and the shifted tail into a larger
                    // array in two steps, leaving slot i open.
                    float[] grown = new float[GrowthPolicy.scale(currentSize, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, i);
                    System.arraycopy(this.array, i, grown, i + 1, this.size - i);
                    this.array = grown;
                }
                this.array[i] = f;
                this.size++;
                this.modCount++;
                return;
            }
        }
        throw new IndexOutOfBoundsException(describeIndexError(i));
    }

    @Override
    public final FrozenList tail(int i) {
        // Returns a new list whose capacity is i, holding the current live elements; an i below
        // size is rejected because the copy would drop live elements.
        if (i >= this.size) {
            return new FloatArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final Object remove(int i) {
        ensureIsMutable();
        checkIndex(i);
        float[] elements = this.array;
        float f = elements[i];
        int currentSize = this.size;
        // Removing the last element needs no shift; otherwise, with size 5 and i 1, the three
        // elements at 2..4 move down to 1..3.
        if (i < currentSize - 1) {
            System.arraycopy(elements, i + 1, elements, i, currentSize - i - 1);
        }
        this.size--;
        this.modCount++;
        return f;
    }

    @Override
    public final boolean remove(Object obj) {
        ensureIsMutable();
        for (int i = 0; i < this.size; i++) {
            // Boxes each element and relies on obj.equals, so only a Float argument can match and
            // a NaN argument matches a stored NaN; only the first match is removed.
            if (obj.equals(this.array[i])) {
                float[] elements = this.array;
                System.arraycopy(elements, i + 1, elements, i, this.size - i - 1);
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        ensureIsMutable();
        if (toIndex >= fromIndex) {
            float[] elements = this.array;
            // Slides the elements from toIndex onward down to fromIndex, then shrinks size by the
            // width of the range: fromIndex 1 and toIndex 3 on size 5 move elements 3..4 to slots
            // 1..2 and leave size 3.
            System.arraycopy(elements, toIndex, elements, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    public final void checkIndex(int i) {
        // Valid indexes are 0 through size - 1; spare-capacity slots beyond size are rejected.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(describeIndexError(i));
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final String describeIndexError(int i) {
        return Format2.concat(35, "Index:", i, ", Size:", this.size);
    }
}
