/*
 * Reads and writes string and boolean values in one app-private SharedPreferences file named
 * "config", opened again on each call.
 */
package com.dorrivik.cyzj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的键值(登录令牌 "token"、用户 id "uid"、定位等)。保存 null 即删除该键。
 */
public class SharePrefUtil {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
