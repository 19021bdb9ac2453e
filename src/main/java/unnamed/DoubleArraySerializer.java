/*
 * Encodes and decodes double[] values element by element, reading into a growable v90 builder and
 * writing each element by its index.
 */
package unnamed;

public final class DoubleArraySerializer extends ArrayCodec {
    public static final DoubleArraySerializer INSTANCE = new DoubleArraySerializer();

    public DoubleArraySerializer() {
        super(DoubleDescriptors.inline);
    }

    @Override
    public int getCollectionSize(Object obj) {
        double[] array = (double[]) obj;
        return array.length;
    }

    @Override
    public void readElement(ProtoDecoder decoder, int index, Object builder, boolean checkIndex) {
        v90 arrayBuilder = (v90) builder;
        double value = decoder.decodeDouble(descriptor, index);
        // Capacity is ensured first; the value is then stored at slot b, and b is advanced so that
        // it keeps counting the filled slots.
        BuilderUtils.ensureCapacity(arrayBuilder, 0, 1, null);
        double[] array = arrayBuilder.a;
        int position = arrayBuilder.b;
        arrayBuilder.b = position + 1;
        array[position] = value;
    }

    @Override
    public Object toBuilder(Object obj) {
        double[] array = (double[]) obj;
        return new v90(array);
    }

    @Override
    public void writeContent(ProtoEncoder encoder, Object input, int size) {
        double[] array = (double[]) input;
        // Only the first size elements are written, so size must not exceed the array length.
        for (int i = 0; i < size; i++) {
            encoder.encodeDouble(descriptor, i, array[i]);
        }
    }

    @Override
    public Object emptyArray() {
        // This gives a fresh zero-length array for collections with no elements.
        return new double[0];
    }
}
