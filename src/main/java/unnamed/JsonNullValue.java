package unnamed;

import com.google.gson.JsonNull;

/** Gson's JSON null under the name the call-state list uses (JsonNull is final). */
public final class JsonNullValue {
    public static final JsonNullValue INSTANCE = new JsonNullValue();
    final JsonNull value = JsonNull.INSTANCE;

    private JsonNullValue() {
    }
}
