/*
 * Writes enum constants as lowercase strings and reads them back by uppercasing the input and
 * matching constant names exactly.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

open class LowercaseEnumSerializer<E : Enum<E>>(
    private val values: Array<E>,
) : KSerializer<E> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "Enum",
        *emptyArray<SerialDescriptor>(),
        builderAction = EnumDescriptorBuilder
    )

    override fun deserialize(decoder: Decoder): E {
        val serialized = decoder.decodeString()

        // Input "red" becomes "RED"; a constant whose name contains lowercase letters can never
        // match, and when nothing matches, first throws NoSuchElementException.
        return values.first { it.name == serialized.uppercase() }
    }

    override fun serialize(encoder: Encoder, value: E) {
        val deserialized = value.name.lowercase()

        encoder.encodeString(deserialized)
    }
}
