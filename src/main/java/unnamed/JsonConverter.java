package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.lang.reflect.Type;

/** Gson under the name the call-state list uses (Gson itself is final). */
public final class JsonConverter {
    private final Gson gson = new Gson();

    public <T> T fromJson(JsonStringReader reader, Type type) {
        return gson.fromJson(reader, type);
    }

    public void writeJson(JsonNullValue nullValue, Appendable writer) {
        gson.toJson(nullValue.value, writer);
    }

    public void toJson(Object src, Type type, Appendable writer) {
        gson.toJson(src, type, writer);
    }

    /** Gson's private check that nothing follows the parsed document. */
    public static void assertFullConsumption(Object obj, JsonStringReader reader) {
        try {
            if (obj != null && reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
