/*
 * Wraps a Gson adapter so that reads go straight to the delegate, while writes may switch to an
 * adapter for the value's runtime class.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class RuntimeTypeAdapter<T> extends TypeAdapter<T> {

    public final TypeAdapter<T> delegateAdapter;

    public final Gson gson;

    public final Type valueType;

    public RuntimeTypeAdapter(final Gson gson, final TypeAdapter<T> delegateAdapter, final Type valueType) {
        this.gson = gson;
        this.delegateAdapter = delegateAdapter;
        this.valueType = valueType;
    }

    @Override
    public T read(final i01 reader) throws MalformedJsonException, MalformedURLException, UnknownHostException {
        return this.delegateAdapter.read(reader);
    }

    @Override
    public void write(final JsonWriter writer, final T t) throws IOException {
        TypeAdapter<T> typeAdapter = this.delegateAdapter;
        Type valueType = this.valueType;
        // For a non-null value declared as Object, a type variable or a plain class, the runtime
        // class replaces the declared type; null values always use the delegate.
        if (t != null && (valueType == Object.class || valueType instanceof TypeVariable || valueType instanceof Class)) {
            valueType = t.getClass();
        }
        if (valueType != this.valueType) {
            typeAdapter = (TypeAdapter<T>) this.gson.d(TypeToken.get(valueType));
            // A reflective runtime adapter loses to a non-reflective delegate. For example, with a
            // custom adapter declared for Animal and a Dog value, Animal's adapter still writes
            // it.
            if (typeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter) {
                final TypeAdapter<T> delegateAdapter = this.delegateAdapter;
                if (!(delegateAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                    typeAdapter = delegateAdapter;
                }
            }
        }
        typeAdapter.write(writer, t);
    }
}
