/*
 * Supplies an empty extension registry, preferring one obtained by reflection from
 * RegistryClassLookup.registryClass and otherwise falling back to the shared EMPTY instance.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoExtensionRegistry {
    public static final ProtoExtensionRegistry EMPTY;
    public Map<Object, Object> entries;

    static {
        try {
            Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException e) {
            // The class is optional; its absence is ignored.
        }
        EMPTY = new ProtoExtensionRegistry(true);
    }

    public static ProtoExtensionRegistry getGeneratedRegistry() {
        Class<?> cls = RegistryClassLookup.registryClass;
        if (cls == null) {
            return EMPTY;
        }
        // Any reflective failure, including a missing method or a result of the wrong type,
        // returns EMPTY instead of propagating.
        try {
            return (ProtoExtensionRegistry) cls.getDeclaredMethod("getEmptyRegistry", new Class[0]).invoke(null, new Object[0]);
        } catch (Exception e) {
            return EMPTY;
        }
    }

    public ProtoExtensionRegistry() {
        new HashMap();
    }

    public ProtoExtensionRegistry(boolean empty) {
        // Whatever the flag, entries becomes an immutable empty map, so adding to it throws
        // UnsupportedOperationException.
        this.entries = Collections.emptyMap();
    }
}
