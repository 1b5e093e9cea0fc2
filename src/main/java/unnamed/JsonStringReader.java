package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/** Gson's JsonReader under the name the call-state list uses. */
public final class JsonStringReader extends JsonReader {
    public JsonStringReader(Reader in) {
        super(in);
    }
}
