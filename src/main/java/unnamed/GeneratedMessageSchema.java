/*
 * Implements schema operations for a protobuf MessageSet, a message whose content is only its
 * unknown fields plus its extensions. Equality, hashing, object merging and size therefore come
 * from the unknown-field set, together with the extension set when the message type has
 * extensions. The constructor asks the extension schema once whether the type has extensions and
 * caches that flag, and those four operations check it before touching extensions. Parsing stores
 * each item group's payload as an unknown field keyed by its type id. Writing emits extensions
 * first and unknown fields after, both in message-set form.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.zzbn;
import com.google.android.gms.internal.clearcut.zzco;

import java.util.Iterator;
import java.util.Map;

public final class GeneratedMessageSchema<T> implements Schema<T> {
    public final MessageLite messageInfo;
    public final UnknownFieldSchema<?, ?> unknownFieldSchema;
    /**
     * Computed once in the constructor. When it is false, extension data plays no part in equals,
     * hashCode, object merging or getSerializedSize.
     */
    public final boolean hasExtensions;
    public final ExtensionSchema<?> extensionSchema;

    public GeneratedMessageSchema(UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite messageInfo) {
        this.unknownFieldSchema = unknownFieldSchema;
        this.hasExtensions = extensionSchema.hasExtensions(messageInfo);
        this.extensionSchema = extensionSchema;
        this.messageInfo = messageInfo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean equals(T message, T other) {
        if (!this.unknownFieldSchema.getFromMessage(message).equals(this.unknownFieldSchema.getFromMessage(other))) {
            return false;
        } else {
            // Unknown fields are compared first, and extensions only when the type has them.
            return !this.hasExtensions || this.extensionSchema.getExtensions(message).equals(this.extensionSchema.getExtensions(other));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int hashCode(T message) {
        int hashCode = this.unknownFieldSchema.getFromMessage(message).hashCode();
        // With an unknown-field hash of 7 and an extension hash of 3, the result is 7 * 53 + 3 =
        // 374.
        return this.hasExtensions ? hashCode * 53 + this.extensionSchema.getExtensions(message).hashCode() : hashCode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void mergeFrom(T message, T other) {
        UnknownFieldSchema schema = this.unknownFieldSchema;
        // The merged unknown set is written back into message, and other is only read.
        schema.setToMessage(message, schema.merge(schema.getFromMessage(message), schema.getFromMessage(other)));
        if (this.hasExtensions) {
            SchemaUtil.mergeExtensions(this.extensionSchema, message, other);
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public final void mergeFrom(T message, byte[] data, int position, int limit, ParseContext context) throws zzco {
        com.google.android.gms.internal.clearcut.e generatedMessage = (com.google.android.gms.internal.clearcut.e) message;
        UnknownFieldSetLite unknownFields = generatedMessage.zzjp;
        // The shared default instance is replaced with a fresh set before any field is stored, so
        // parsing never writes into the shared default.
        if (unknownFields == UnknownFieldSetLite.DEFAULT_INSTANCE) {
            unknownFields = UnknownFieldSetLite.newInstance();
            generatedMessage.zzjp = unknownFields;
        }

        while (position < limit) {
            position = ArrayDecoders.decodeVarint32(data, position, context);
            int tag = context.tag;
            // Tag 11 is field 1 with wire type 3 (start group), which opens a message-set item.
            if (tag != 11) {
                // Outside item groups, length-delimited fields (wire type 2) are kept as unknown
                // fields and all other wire types are skipped.
                if ((tag & 7) == 2) {
                    position = ArrayDecoders.decodeUnknownField(tag, data, position, limit, unknownFields, context);
                    continue;
                }
                position = ArrayDecoders.skipField(tag, data, position, limit, context);
                continue;
            }

            // Message-set item group: type id in field 2, payload in field 3, closed by tag 12.
            int typeId = 0;
            ByteString payload = null;
            while (position < limit) {
                position = ArrayDecoders.decodeVarint32(data, position, context);
                int itemTag = context.tag;
                // For example, tag 16 splits into field 2 with wire type 0 (the type id), and tag
                // 26 splits into field 3 with wire type 2 (the payload).
                int fieldNumber = itemTag >>> 3;
                int wireType = itemTag & 7;
                if (fieldNumber != 2) {
                    if (fieldNumber == 3 && wireType == 2) {
                        position = ArrayDecoders.decodeBytes(data, position, context);
                        payload = (ByteString) context.object;
                        continue;
                    }
                } else if (wireType == 0) {
                    position = ArrayDecoders.decodeVarint32(data, position, context);
                    typeId = context.tag;
                    continue;
                }

                // Tag 12 is field 1 with wire type 4 (end group). It is tested only after the
                // type-id and payload cases, and any other tag, including field 2 or 3 with the
                // wrong wire type, is skipped.
                if (itemTag == 12) {
                    break;
                }

                position = ArrayDecoders.skipField(itemTag, data, position, limit, context);
            }

            // An item without a payload is dropped, and a missing type id leaves 0. Type id 5 is
            // stored under tag 5 << 3 | 2 = 42.
            if (payload != null) {
                unknownFields.storeField(typeId << 3 | 2, payload);
            }
        }

        // A field running past limit leaves position beyond it, so the exception from zzco.c() is
        // thrown instead of accepting truncated data.
        if (position != limit) {
            throw zzco.c();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void writeTo(T message, MessageWriter writer) throws zzbn.zzc {
        Iterator iterator = this.extensionSchema.getExtensions(message).iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            FieldDescriptorLite descriptor = (FieldDescriptorLite) entry.getKey();
            // Only singular, unpacked, message-typed extensions can be written as message-set
            // items, and any other kind aborts the write.
            if (descriptor.getLiteJavaType() != com.google.android.gms.internal.clearcut.m.MESSAGE || descriptor.isRepeated() || descriptor.isPacked()) {
                throw new IllegalStateException("Found invalid MessageSet item.");
            }

            Object value;
            // Lazy entries are written from their stored bytes without being parsed into a
            // message.
            if (entry instanceof LazyEntry) {
                value = ((LazyField) ((LazyEntry) entry).entry.getValue()).toByteString();
            } else {
                value = entry.getValue();
            }

            ((FieldWriter) writer).writeField(descriptor.getNumber(), value);
        }

        UnknownFieldSchema schema = this.unknownFieldSchema;
        // Unknown fields go out after all extensions, in message-set form.
        schema.writeAsMessageSetTo(schema.getFromMessage(message), writer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void makeImmutable(T message) {
        this.unknownFieldSchema.makeImmutable(message);
        this.extensionSchema.makeImmutable(message);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean isInitialized(T message) {
        // Depends only on extensions and reads them even when hasExtensions is false.
        return this.extensionSchema.getExtensions(message).isInitialized();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final int getSerializedSize(T message) {
        UnknownFieldSchema schema = this.unknownFieldSchema;
        int unknownSize = 0 + schema.getSerializedSizeAsMessageSet(schema.getFromMessage(message));
        int size = unknownSize;
        if (this.hasExtensions) {
            FieldSet<?> extensions = this.extensionSchema.getExtensions(message);
            int extensionSize = 0;

            // The field map keeps entries in an array part and an overflow part, so both loops are
            // needed to count every extension.
            for (int i = 0; i < extensions.fields.getNumArrayEntries(); ++i) {
                extensionSize += FieldSet.getMessageSetSerializedSize(extensions.fields.getArrayEntryAt(i));
            }

            for (Map.Entry<?, Object> entry : extensions.fields.getOverflowEntries()) {
                extensionSize += FieldSet.getMessageSetSerializedSize(entry);
            }

            size = unknownSize + extensionSize;
        }

        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T newInstance() {
        // Creates an instance by building an empty builder of the default message type.
        return (T) ((com.google.android.gms.internal.clearcut.e.a) this.messageInfo.newBuilderForType()).m();
    }
}
