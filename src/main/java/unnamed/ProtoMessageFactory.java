/*
 * Builds protobuf schemas for message classes. The constructor combines a built-in message info
 * factory with one loaded by reflection, and falls back to DEFAULT_FACTORY when that lookup fails.
 * createSchema first checks the class type and then gets its MessageInfo from the combined
 * factory. It picks full or lite components by whether the class is assignable to e, and by the
 * info's proto2 flag and syntax. Proto2 info yields a GeneratedMessageSchema around the default
 * instance; all other cases pass the chosen parts to h.q.
 */
package unnamed;

import com.google.android.gms.internal.clearcut.e;
import com.google.android.gms.internal.clearcut.h;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class ProtoMessageFactory implements SchemaFactory {
    /**
     * Used when the reflective lookup fails; one instance is shared by every factory.
     */
    public static final MessageFactory DEFAULT_FACTORY = new UnsupportedMessageFactory();
    public final MessageFactory messageInfoFactory;

    public ProtoMessageFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageFactory schemaFactory;
        MessageInfoFactory2 messageInfoFactory2 = MessageInfoFactory2.INSTANCE;
        try {
            // Any exception from loading the class or finding or invoking its static getInstance
            // is caught, so construction still succeeds when that class is absent.
            schemaFactory = (MessageFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception unused) {
            schemaFactory = DEFAULT_FACTORY;
        }
        // messageInfoFactory2 is placed ahead of the reflectively loaded factory in the array.
        CompositeMessageFactory compositeMessageFactory = new CompositeMessageFactory(new MessageFactory[]{messageInfoFactory2, schemaFactory});
        Charset charset = Charsets.DEFAULT;
        this.messageInfoFactory = compositeMessageFactory;
    }

    @Override // unnamed.SchemaFactory
    public final <T> Schema<T> createSchema(Class<T> cls) {
        ExtensionSchema extensionSchema;
        NewInstanceSchema newInstanceSchema;
        MapFieldSchemaHolder mapFieldSchemaHolder;
        MessageSchema messageSchema;
        FieldFactory fieldFactory;
        Class<?> cls2 = SchemaTypes.GENERATED_MESSAGE_CLASS;
        // A class passes if it is assignable to e. Otherwise it must be a subclass of
        // GENERATED_MESSAGE_CLASS, and when that class is null the check is skipped.
        if (!e.class.isAssignableFrom(cls)) {
            Class<?> cls3 = SchemaTypes.GENERATED_MESSAGE_CLASS;
            if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
        MessageInfo messageInfoFor = this.messageInfoFactory.messageInfoFor(cls);
        // Classes not assignable to e get the full message and extension schemas, which requires
        // ProtoSchemas.FULL to be loaded. Classes assignable to e get the lite pair.
        if (messageInfoFor.isProto2()) {
            if (!e.class.isAssignableFrom(cls)) {
                MessageSchema messageSchema2 = SchemaTypes.FULL;
                ExtensionSchema extensionSchema2 = ProtoSchemas.FULL;
                if (extensionSchema2 != null) {
                    return new GeneratedMessageSchema(messageSchema2, extensionSchema2, messageInfoFor.getDefaultInstance());
                }
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            MessageSchema messageSchema3 = SchemaTypes.LITE;
            ExtensionSchema<?> extensionSchema3 = ProtoSchemas.LITE;
            extensionSchema = ProtoSchemas.LITE;
            return new GeneratedMessageSchema(messageSchema3, extensionSchema, messageInfoFor.getDefaultInstance());
        }
        // Full components go to classes not assignable to e and lite ones to the rest. Syntax 1
        // adds an extension schema; any other syntax leaves it null, and full classes then use
        // FULL_SYNTAX2.
        if (!e.class.isAssignableFrom(cls)) {
            int syntax = messageInfoFor.getSyntax();
            extensionSchema = null;
            if (syntax == 1) {
                newInstanceSchema = SchemaHolder.FULL;
                mapFieldSchemaHolder = MapFieldSchemaHolder.FULL;
                messageSchema = SchemaTypes.FULL;
                extensionSchema = ProtoSchemas.FULL;
                // Only the full syntax-1 path requires ProtoSchemas.FULL; if it is null, this
                // throws instead of building a schema without extensions.
                if (extensionSchema != null) {
                    fieldFactory = FieldFactories.FULL;
                } else {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
            } else {
                newInstanceSchema = SchemaHolder.FULL;
                mapFieldSchemaHolder = MapFieldSchemaHolder.FULL;
                messageSchema = SchemaTypes.FULL_SYNTAX2;
                fieldFactory = FieldFactories.FULL;
            }
        } else {
            if (messageInfoFor.getSyntax() == 1) {
                newInstanceSchema = SchemaHolder.LITE;
                mapFieldSchemaHolder = MapFieldSchemaHolder.LITE;
                messageSchema = SchemaTypes.LITE;
                ExtensionSchema<?> extensionSchema4 = ProtoSchemas.LITE;
                extensionSchema = ProtoSchemas.LITE;
            } else {
                newInstanceSchema = SchemaHolder.LITE;
                mapFieldSchemaHolder = MapFieldSchemaHolder.LITE;
                messageSchema = SchemaTypes.LITE;
                extensionSchema = null;
            }
            fieldFactory = FieldFactories.LITE;
        }
        return h.q(messageInfoFor, newInstanceSchema, mapFieldSchemaHolder, messageSchema, extensionSchema, fieldFactory);
    }
}
