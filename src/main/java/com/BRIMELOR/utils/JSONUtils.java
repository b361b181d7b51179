package com.BRIMELOR.utils;

import com.google.gson.Gson;

/**
 * JSON to object; null when the text can't be read as the class.
 */
public class JSONUtils {

    private static final Gson GSON = new Gson();

    public static <T> T readValue(String json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.e("JSONUtils.readValue: " + e.getMessage());
            return null;
        }
    }
}
