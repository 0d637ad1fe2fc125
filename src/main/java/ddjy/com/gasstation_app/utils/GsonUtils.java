/*
 * Turns JSON text into an object of the given class through one shared Gson instance.
 */
package ddjy.com.gasstation_app.utils;

import com.google.gson.Gson;

public class GsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T deserialize(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
