/*
 * Serializes Kotlin Boolean values for kotlinx.serialization through one shared instance and a
 * primitive descriptor named kotlin.Boolean.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class BooleanSerializer implements KSerializer<Object> {
    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
    public static final SerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.Boolean", PrimitiveKind.BOOLEAN.INSTANCE);

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        // The value is unboxed before anything else, so a null obj throws NullPointerException and
        // a non-Boolean obj throws ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Intrinsics.h(encoder, "encoder");
        encoder.encodeBoolean(booleanValue);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.h(decoder, "decoder");
        return decoder.j();
    }
}
