/*
 * Abstract immutable byte sequence whose subclasses supply byte access, size, partial hashing,
 * writing and decoding. The base class caches the hash lazily and picks a copy factory once, at
 * class load, by platform. copyFrom copies a range through that factory and wraps it in a
 * LiteralByteString.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbn;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Iterator;

/**
 * Immutable sequence of bytes.
 *
 * <p>{@code ByteString} instances cache their hash code.
 */
public abstract class ByteString implements Serializable, Iterable<Byte> {

    public static final ByteString EMPTY = new LiteralByteString(Bytes.EMPTY);

    public static final ByteStringFactory byteStringFactory =
            Platform.isAndroid() ? new UnsafeByteStringFactory(3) : new p40(2);

    /**
     * Cached hash value.
     */
    public int hash = 0;

    public static ByteString copyFrom(byte[] bArr, int i, int i2) {
        return new LiteralByteString(byteStringFactory.copy(bArr, i, i2));
    }

    public abstract byte byteAt(int i);

    public abstract int size();

    public abstract int partialHash(int i, int i2, int i3);

    public abstract void writeTo(ByteOutput writer) throws zzbn.zzc;

    public abstract String decodeString(Charset charset);

    public abstract boolean isValidUtf8();

    @Override
    public final int hashCode() {
        int i = hash;
        // Zero means not yet computed; the hash is seeded with the size and covers all bytes from
        // offset 0.
        if (i == 0) {
            int size = size();
            i = partialHash(size, 0, size);
            if (i == 0) {
                // A computed hash of 0 is stored as 1, so it is not recomputed on every call.
                i = 1;
            }
            hash = i;
        }
        return i;
    }

    @Override
    public final String toString() {
        // Shows the identity hash and size, never the contents.
        return String.format("<ByteString@%s size=%d>",
                Integer.toHexString(System.identityHashCode(this)), size());
    }

    @Override
    public Iterator<Byte> iterator() {
        return new ByteIterator(this);
    }

    @Override
    public abstract boolean equals(Object o);
}
