/*
 * Reads string members from Gson trees and parses JSON text with one shared Gson instance.
 */
package com.qihoo.tjhybrid_android.Utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class GsonHelper {
    private static final Gson gson = new Gson();

    /**
     * The member key of a JSON object as a string (a nested object or array as its JSON), or
     * defaultValue when data is no object or has no such member.
     */
    public static String getString(JsonElement data, String key, String defaultValue) {
        if (data == null || !data.isJsonObject()) {
            return defaultValue;
        }
        JsonElement value = data.getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) {
            return defaultValue;
        }
        // Primitives give their text, so 5 gives "5" and true gives "true"; objects and arrays
        // give their JSON.
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        // Gson returns null for null input.
        return gson.fromJson(json, clazz);
    }
}
