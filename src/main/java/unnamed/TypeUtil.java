package unnamed;

import com.google.gson.internal.Primitives;

/** Gson's Primitives.wrap: the wrapper class for a primitive type, else the type itself. */
public final class TypeUtil {
    public static <T> Class<T> wrap(Class<T> type) {
        return Primitives.wrap(type);
    }
}
