/*
 * Converts java.sql.Date values to and from JSON strings through one SimpleDateFormat held by each
 * adapter instance, with reads and writes serialized on that instance's monitor. The static
 * factory returns a new adapter only when the requested raw type is exactly java.sql.Date and
 * returns null for every other type.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * This serializes a date in JSON as a string of the form
 * "Oct 13, 2017" and transforms it to {@link Date} type
 */
public final class DateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory factory = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    public final DateFormat format;

    public DateTypeAdapter() {
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public Object read(JsonReader in) {
        // SimpleDateFormat keeps mutable state while parsing and formatting, so both paths lock
        // the adapter; the month abbreviation in the pattern follows the default locale, so text
        // written under one locale may not parse under another.
        synchronized (this) {
            if (in.peek() == JsonToken.NULL) {
                in.C();
                return null;
            }

            try {
                // Parsing yields a java.util.Date, which becomes a java.sql.Date through its
                // millisecond value; a ParseException surfaces as JsonSyntaxException.
                java.util.Date date = format.parse(in.F());
                return new Date(date.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        Date date = (Date) value;
        synchronized (this) {
            // A null value is written as null instead of being formatted.
            out.B(date == null ? null : format.format(date));
        }
    }
}
