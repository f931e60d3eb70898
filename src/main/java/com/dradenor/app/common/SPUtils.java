/*
 * Reads and writes string and int settings in one private preferences file, opened again through
 * the given context on each call. Writes use apply, so they reach memory at once and disk in the
 * background. Reads return the given default when the key is absent.
 */
package com.dradenor.app.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept in the app's "config" preferences.
 */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void saveStringData(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getStringData(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveIntData(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntData(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }
}
