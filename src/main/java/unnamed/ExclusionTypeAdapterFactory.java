/*
 * Decides, per class and per direction, whether JSON serialization or deserialization should skip
 * that class, and supplies adapters that do so. A class is excluded when it is a non-enum
 * anonymous or local class, or when a registered strategy rejects it. create returns null for
 * classes kept in both directions; otherwise it wraps the normal adapter, which it finds lazily
 * through gson. withExcluder returns a modified copy and leaves the receiver unchanged.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExclusionTypeAdapterFactory implements TypeAdapterFactory, Cloneable {
    public static final ExclusionTypeAdapterFactory DEFAULT_INSTANCE = new ExclusionTypeAdapterFactory();
    public List<ExclusionStrategy> serializationExcluders = Collections.emptyList();
    public List<ExclusionStrategy> deserializationExcluders = Collections.emptyList();

    /**
     * Anonymous or local classes are excluded in both directions before any strategy runs.
     * Strategies are then tried in the order they were added, and the first one that skips the
     * class wins.
     */
    public boolean isExcluded(Class<?> cls, boolean serialize) {
        if (isAnonymousOrLocal(cls)) {
            return true;
        }
        for (ExclusionStrategy exclusionStrategy : serialize ? this.serializationExcluders : this.deserializationExcluders) {
            if (exclusionStrategy.shouldSkipClass(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Object clone() {
        try {
            // This cannot fail, since the class implements Cloneable. The copy is shallow and
            // shares both lists with the original.
            return (ExclusionTypeAdapterFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        final boolean isExcluded = isExcluded(rawType, true);
        final boolean isExcluded2 = isExcluded(rawType, false);
        if (!isExcluded && !isExcluded2) {
            // Null means no opinion, which lets other factories supply the adapter.
            return null;
        }
        return new TypeAdapter<T>() {
            // Fetched on the first call that needs it and reused after that. Passing this factory
            // to getDelegateAdapter asks gson for the adapter that would apply without it.
            public TypeAdapter<T> delegate;

            @Override
            public void write(JsonWriter jsonWriter, T t) throws IOException {
                if (isExcluded) {
                    jsonWriter.l();
                    return;
                }
                TypeAdapter<T> typeAdapter = this.delegate;
                if (typeAdapter == null) {
                    typeAdapter = gson.getDelegateAdapter(ExclusionTypeAdapterFactory.this, typeToken);
                    this.delegate = typeAdapter;
                }
                typeAdapter.write(jsonWriter, t);
            }

            @Override
            public T read(JsonReader jsonReader) throws MalformedJsonException,MalformedURLException,UnknownHostException {
                if (!isExcluded2) {
                    TypeAdapter<T> typeAdapter = this.delegate;
                    if (typeAdapter == null) {
                        typeAdapter = gson.getDelegateAdapter(ExclusionTypeAdapterFactory.this, typeToken);
                        this.delegate = typeAdapter;
                    }
                    return typeAdapter.read(jsonReader);
                }
                jsonReader.X();
                return null;
            }
        };
    }

    public final boolean isAnonymousOrLocal(Class<?> cls) {
        // Enum constants with bodies compile to anonymous classes, so enums are checked first to
        // keep such constants from being excluded.
        return !Enum.class.isAssignableFrom(cls) && (cls.isAnonymousClass() || cls.isLocalClass());
    }

    public ExclusionTypeAdapterFactory withExcluder(ExclusionStrategy exclusionStrategy, boolean serialization, boolean deserialization) {
        ExclusionTypeAdapterFactory exclusionTypeAdapterFactory = (ExclusionTypeAdapterFactory) clone();
        if (serialization) {
            // Copying is required because the defaults are immutable empty lists, and the shallow
            // clone would otherwise share and change the receiver's list.
            exclusionTypeAdapterFactory.serializationExcluders = new ArrayList(this.serializationExcluders);
            exclusionTypeAdapterFactory.serializationExcluders.add(exclusionStrategy);
        }
        if (deserialization) {
            exclusionTypeAdapterFactory.deserializationExcluders = new ArrayList(this.deserializationExcluders);
            exclusionTypeAdapterFactory.deserializationExcluders.add(exclusionStrategy);
        }
        return exclusionTypeAdapterFactory;
    }
}
