// Stand-in for a JSON encoder's writer (obfuscated name a5.e_2): plain values, maps and lists, other types through the encoders.
package a5;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

public final class e_2 {
    public final Writer b;
    private final JsonWriter json;
    private final Map<Class<?>, c_2> objectEncoders;
    private final Map<Class<?>, c_2> valueEncoders;
    private final c_2 fallback;
    private final boolean ignoreNullValues;

    public e_2(Writer out, Map<Class<?>, c_2> objectEncoders, Map<Class<?>, c_2> valueEncoders, c_2 fallback, boolean ignoreNullValues) {
        this.b = out;
        this.json = new JsonWriter(out);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.ignoreNullValues = ignoreNullValues;
    }

    public e_2 e(Object value) throws IOException, Y4.b_2 {
        if (value == null) {
            json.nullValue();
        } else if (value instanceof String) {
            json.value((String) value);
        } else if (value instanceof Boolean) {
            json.value((Boolean) value);
        } else if (value instanceof Number) {
            json.value((Number) value);
        } else if (value instanceof Map) {
            json.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null || !ignoreNullValues) {
                    // Keys go through String.valueOf here; the real Firebase JSON context throws
                    // EncodingException for non-String keys.
                    json.name(String.valueOf(entry.getKey()));
                    e(entry.getValue());
                }
            }
            json.endObject();
        } else if (value instanceof Collection) {
            json.beginArray();
            for (Object item : (Collection<?>) value) {
                e(item);
            }
            json.endArray();
        } else {
            // Arrays reach this lookup and enums the fallback; the real context writes arrays
            // itself and enums by name.
            c_2 encoder = objectEncoders.get(value.getClass());
            if (encoder == null) {
                encoder = valueEncoders.get(value.getClass());
            }
            if (encoder == null) {
                encoder = fallback;
            }
            if (encoder == null) {
                throw new Y4.b_2("Couldn't find encoder for type " + value.getClass().getCanonicalName());
            }
            e(encoder.a(value));
        }
        return this;
    }

    // Hands what was written on to the underlying writer; the writer itself stays open.
    public void g() throws IOException {
        json.flush();
    }
}
