/*
 * Codec for byte[] values in the proto format. sizeOf reports the array length and newEmpty gives
 * a zero-length array. toBuilder wraps an array in a ByteArrayBuilder, readInto appends one
 * decoded element to such a builder, and writeTo encodes elements one at a time under this codec's
 * descriptor.
 */
package unnamed;

public final class ByteArrayCodec extends ArrayCodec {
    public static final ByteArrayCodec INSTANCE = new ByteArrayCodec();

    public ByteArrayCodec() {
        super(FieldType.BYTE);
        Registry.serializerFor(ProtoFormat.INSTANCE);
    }

    @Override
    public final int sizeOf(Object obj) {
        byte[] bytes = (byte[]) obj;
        return bytes.length;
    }

    @Override
    public final void readInto(ProtoDecoder decoder, int i, Object obj, boolean z) {
        ByteArrayBuilder byteArrayBuilder = (ByteArrayBuilder) obj;
        // Decodes the element at index i, reserves one slot, stores the value at the old position
        // and then advances it, so repeated calls append in order.
        byte value = decoder.decodeByteElement(this.descriptor, i);
        BuilderUtils.ensureCapacity(byteArrayBuilder, 0, 1, null);
        byte[] buffer = byteArrayBuilder.buffer;
        int position = byteArrayBuilder.position;
        byteArrayBuilder.position = position + 1;
        buffer[position] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        byte[] bytes = (byte[]) obj;
        return new ByteArrayBuilder(bytes);
    }

    @Override
    public final void writeTo(ProtoEncoder encoder, Object obj, int i) {
        byte[] bytes = (byte[]) obj;
        // Writes only the first i elements; an i larger than the array length throws
        // ArrayIndexOutOfBoundsException.
        for (int index = 0; index < i; index++) {
            encoder.encodeByteElement(this.descriptor, index, bytes[index]);
        }
    }

    @Override
    public final Object newEmpty() {
        return new byte[0];
    }
}
