package me.dorbevo.talk.android.phone.utils;

import android.content.Context;

/**
 * Small string cache kept in SharedPreferences.
 */
public class CacheUtils {

    private static CacheUtils instance;

    private CacheUtils() {
    }

    public static synchronized CacheUtils getInstance() {
        if (instance == null) {
            instance = new CacheUtils();
        }
        return instance;
    }

    public void putStringCache(Context context, String value, String key) {
        context.getSharedPreferences("cache", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The value stored under key, or "" when none is. */
    public String getStringCache(Context context, String key) {
        return context.getSharedPreferences("cache", Context.MODE_PRIVATE).getString(key, "");
    }
}
