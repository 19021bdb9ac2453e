/*
 * Converts a JsonObject to and from a map of String keys to JsonElement values, running the JSON
 * format checks before each encode or decode. Its descriptor takes every structural answer from
 * the descriptor of HashMap<String, JsonElement>, so formats treat the value as a map, but it
 * reports its own serial name.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

public object JsonObjectSerializer : KSerializer<JsonObject> {
    /**
     * Every member except serialName forwards to the map descriptor, so kind, element names,
     * indices and nullability all match a plain String-to-JsonElement map.
     */
    private object JsonObjectDescriptor : SerialDescriptor {
        private val original: SerialDescriptor = serializer<HashMap<String, JsonElement>>().descriptor

        /**
         * This name is what sets this descriptor apart from the plain map descriptor it wraps.
         */
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
        override val kind: SerialKind get() = original.kind

        override val elementsCount: Int get() = original.elementsCount
        override fun getElementName(index: Int): String = original.getElementName(index)
        override fun getElementIndex(name: String): Int = original.getElementIndex(name)
        override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)
        override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
        override val isNullable: Boolean get() = original.isNullable
        override val isInline: Boolean get() = original.isInline
    }

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        // The check runs before anything is written, so a failing check leaves no partial output.
        JsonFormatChecks.verifyEncoder(encoder)
        MapSerializer(String.serializer(), JsonElement.serializer()).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        JsonFormatChecks.verifyDecoder(decoder)
        // The decoded map is wrapped in a JsonObject, so callers get a JsonObject rather than a
        // plain map.
        return JsonObject(MapSerializer(String.serializer(), JsonElement.serializer()).deserialize(decoder))
    }
}
