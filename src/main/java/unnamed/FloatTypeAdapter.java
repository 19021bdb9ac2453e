/*
 * Converts between JSON numbers and Float values. Reading turns a JSON null into null and
 * otherwise narrows the parsed double to float. Writing emits null for a null value and otherwise
 * checks the float form before writing the number.
 */
package unnamed;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;

public class FloatTypeAdapter extends JsonTypeAdapter {
    public FloatTypeAdapter(JsonConverter converter) {
        super();
    }

    @Override
    public Object read(JsonValueReader reader) throws MalformedJsonException {
        Float value;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            value = null;
        } else {
            // Narrowing can lose precision: 0.1 read as a double becomes the nearest float,
            // 0.100000001…
            value = Float.valueOf(((float) reader.nextDouble()));
        }
        return value;
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        Number number = ((Number) value);
        if (number == null) {
            writer.l();
        } else {
            // The check runs on the float form, so a double such as 1e300 is checked as infinity,
            // while the original Number is what gets written.
            JsonConverter.checkFinite(number.floatValue());
            writer.value(number);
        }
    }
}
