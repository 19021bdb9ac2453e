/*
 * Process-wide cache from message classes to pr3 schemas. On a cache miss it checks that the class
 * extends one of two permitted bases and asks the factory for message info. It then picks one of
 * six schema builds from three facts: whether the info's b() is true, whether the class is a d0
 * subclass, and whether a() equals 1. The result is stored with putIfAbsent, so all callers share
 * the first schema stored for a class.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    /**
     * A concurrent map, so lookups take no lock; nothing here removes an entry, so a schema stays
     * for the registry's lifetime.
     */
    public final ConcurrentMap<Class<?>, pr3<?>> schemaCache = new ConcurrentHashMap();

    public final rr3 schemaFactory = new pq3();

    public SchemaRegistry() {
    }

    public final <T> pr3<T> schemaFor(Class<T> messageType) {
        Charset charset = rp3.a;
        // A null class fails at once with the label "messageType".
        Objects.requireNonNull(messageType, "messageType");
        pr3<T> messageInfo_fullMessageSchema = (pr3) this.schemaCache.get(messageType);
        // Fast path: a cached schema is returned without touching the factory.
        if (messageInfo_fullMessageSchema != null) return messageInfo_fullMessageSchema;
        pq3 factory = (pq3) this.schemaFactory;
        Objects.requireNonNull(factory);
        Class<?> baseMessageClass = qr3.a;
        // d0 subclasses always pass. Any other class must be assignable to qr3.a, and when qr3.a
        // is null the check is skipped.
        if (!com.google.android.gms.internal.vision.d0.class.isAssignableFrom(messageType)) {
            Class requiredBaseClass = qr3.a;
            if (requiredBaseClass != null && !requiredBaseClass.isAssignableFrom(messageType)) {
                throw new IllegalArgumentException("Message classes must extend GeneratedMessage or GeneratedMessageLite");
            }
        }
        vq3 messageInfo = factory.a.b(messageType);
        // When b() is true an h0 is built from the info's c(): d0 classes use qr3.d and bp3.a, and
        // all other classes use qr3.b and bp3.b.
        if (messageInfo.b()) {
            if (com.google.android.gms.internal.vision.d0.class.isAssignableFrom(messageType)) {
                messageInfo_fullMessageSchema = new com.google.android.gms.internal.vision.h0(qr3.d, bp3.a, messageInfo.c());
            } else {
                as3 unknownFieldSchema = qr3.b;
                ap3<?> extensionSchema = bp3.b;
                // Only branches for classes outside d0 read bp3.b, and they throw when it is null;
                // d0 branches never need it.
                if (extensionSchema == null) {
                    throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                }
                messageInfo_fullMessageSchema = new com.google.android.gms.internal.vision.h0(unknownFieldSchema, extensionSchema, messageInfo.c());
            }
        } else if (com.google.android.gms.internal.vision.d0.class.isAssignableFrom(messageType)) {
            // For d0 classes, a() == 1 passes bp3.a as the extension argument, and any other value
            // passes null.
            if (messageInfo.a() == 1) {
                messageInfo_fullMessageSchema = com.google.android.gms.internal.vision.f0.n(messageInfo, dr3.b, bq3.b, qr3.d, bp3.a, wq3.b);
            } else {
                messageInfo_fullMessageSchema = com.google.android.gms.internal.vision.f0.n(messageInfo, dr3.b, bq3.b, qr3.d, null, wq3.b);
            }
        } else if (messageInfo.a() == 1) {
            br3 instanceSchema = dr3.a;
            bq3 listFieldSchema = bq3.a;
            as3 unknownFieldSchema = qr3.b;
            ap3<?> extensionSchema = bp3.b;
            if (extensionSchema == null) {
                throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
            }
            messageInfo_fullMessageSchema = com.google.android.gms.internal.vision.f0.n(messageInfo, instanceSchema, listFieldSchema, unknownFieldSchema, extensionSchema, wq3.a);
        } else {
            messageInfo_fullMessageSchema = com.google.android.gms.internal.vision.f0.n(messageInfo, dr3.a, bq3.a, qr3.c, null, wq3.a);
        }
        // If two threads both miss for the same class, both build a schema, but the second gets
        // back the first one's stored schema and drops its own.
        pr3<T> putIfAbsent = (pr3) this.schemaCache.putIfAbsent(messageType, messageInfo_fullMessageSchema);
        return putIfAbsent != null ? putIfAbsent : messageInfo_fullMessageSchema;
    }

    public final <T> pr3<T> schemaForObject(T t) {
        // The lookup uses the runtime class, so a subclass instance gets the subclass's schema; a
        // null t throws NullPointerException at getClass.
        return schemaFor(t.getClass());
    }
}
