/*
 * Builds a JsonElement tree from encode calls: each value is stored with putElement under its tag,
 * and a finished tree goes to nodeConsumer when there is no enclosing tag. beginStructure picks a
 * child encoder by descriptor kind and gives it a consumer that writes the child's result back
 * here under the current tag. Polymorphic values set pendingTypeTag, so the next structure that is
 * begun gets the class discriminator entry first.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement

sealed class AbstractJsonEncoder(
    final override val json: Json,
    private val nodeConsumer: (JsonElement) -> Unit
) : TaggedEncoder<String>(), JsonEncoder {
    protected abstract fun currentElement(): JsonElement
    protected abstract fun putElement(key: String, element: JsonElement)
    private val configuration = json.configuration
    /**
     * Set just before a polymorphic serializer runs, and cleared by the first beginStructure, so
     * nested structures do not get a discriminator.
     */
    private var pendingTypeTag = false;

    override fun encodeTaggedBoolean(tag: String, value: Boolean) = putElement(tag, JsonLiteral(value, false))
    /**
     * The value is stored before the check, so the error message can include the current element
     * with the offending value in it.
     */
    override fun encodeTaggedDouble(tag: String, value: Double) { putElement(tag, JsonPrimitive(value))
        if (!configuration.allowSpecialFloatingPointValues && !value.isFinite())
            throw invalidFloatingPointEncoded(value, tag, currentElement().toString())
    }

    override fun encodeTaggedFloat(tag: String, value: Float) { putElement(tag, JsonPrimitive(value))
        if (!configuration.allowSpecialFloatingPointValues && !value.isFinite())
            throw invalidFloatingPointEncoded(value, tag, currentElement().toString())
    }

    final override val serializersModule: SerializersModule get() = json.configuration.serializersModule

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // At the root (no tag) the child's tree goes straight to nodeConsumer; otherwise it
        // becomes the value of the current tag in this encoder.
        val consumer = if (currentTagOrNull == null) nodeConsumer else { node -> putElement(currentTag, node) }
        val encoder = when (descriptor.kind) {
            StructureKind.LIST, is PolymorphicKind ->
                JsonTreeListEncoder(json, consumer, 2)
            StructureKind.MAP -> {
                val keyDescriptor = descriptor.getElementDescriptor(0)
                when (keyDescriptor.kind) {
                    is PrimitiveKind, SerialKind.ENUM -> JsonTreeMapEncoder(json, consumer)
                    else -> if (json.configuration.allowStructuredMapKeys)
                        JsonTreeListEncoder(json, consumer, 2)
                    else
                        throw invalidKey(keyDescriptor)
                }
            }
            else -> JsonTreeListEncoder(json, consumer, 1)
        }
        // The discriminator holds the descriptor's serial name and is written before any of the
        // value's own fields.
        if (pendingTypeTag) {
            pendingTypeTag = false
            encoder.putElement(configuration.classDiscriminator, JsonPrimitive(descriptor.serialName))
        }
        return encoder
    }

    override fun encodeNull() {
        // putElement returns Unit, so the elvis branch runs only when there is no current tag.
        currentTagOrNull?.let { tag -> putElement(tag, JsonNull) } ?: nodeConsumer(JsonNull)
    }

    override fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean {
        return configuration.encodeDefaults
    }

    override fun encodeJsonElement(element: JsonElement) {
        encodeSerializableValue(JsonElementSerializer, element)
    }

    override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T) {
        // A bare primitive or enum at the root has no tag to store under, so it is encoded into a
        // temporary encoder whose current element is then passed to nodeConsumer.
        if (currentTagOrNull == null &&
            (serializer.descriptor.kind is PrimitiveKind || serializer.descriptor.kind === SerialKind.ENUM)) {
            val encoder: AbstractJsonEncoder = JsonTreeListEncoder(json, nodeConsumer, 0)
            encoder.encodeSerializableValue(serializer, value)
            encoder.nodeConsumer(encoder.currentElement())
        } else if (serializer is AbstractPolymorphicSerializer<*> && !json.configuration.useArrayPolymorphism) {
            @Suppress("UNCHECKED_CAST")
            val typeEncoder = findPolymorphicEncoder(this, serializer as AbstractPolymorphicSerializer<Any>, value as Any) as SerializationStrategy<Any>
            pendingTypeTag = true
            typeEncoder.serialize(this, value)
        } else {
            serializer.serialize(this, value)
        }
    }
}
