/*
 * Gson fills these fields by reflection from the prompt argument, which is why there are getters
 * but no setters.
 */
package com.qihoo.tjhybrid_android.model;

import com.google.gson.JsonElement;

/**
 * What a page passes with a call://method('...') prompt: {"data":{...},"callback":"fn"}.
 */
public class ParamsJsCallNative {
    /**
     * Kept as a JsonElement so each handler can parse the shape it expects.
     */
    private JsonElement data;
    private String callback;

    public JsonElement getData() {
        return data;
    }

    public String getCallback() {
        return callback;
    }
}
