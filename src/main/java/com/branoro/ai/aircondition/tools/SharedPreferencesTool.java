/*
 * Keeps the app's own settings in the private preference file "app_config". Every method opens it
 * through getStore, so a value written by one method can be read by any other with the same key
 * and type. Writes use apply, so they are seen at once by later reads in the process while the
 * disk write runs later.
 */
package com.branoro.ai.aircondition.tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own key-value store. Every method reads and writes the same preference file.
 */
public class SharedPreferencesTool {

    private static final String STORE_NAME = "app_config";

    private static SharedPreferences getStore(Context context) {
        return context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringBySharedPreferences(Context context, String key, String defValue) {
        return getStore(context).getString(key, defValue);
    }

    public static void saveStringBySharedPreferences(Context context, String key, String value) {
        // apply returns before the file is written; a write right before the process dies can be
        // lost.
        getStore(context).edit().putString(key, value).apply();
    }

    public static int getIntBySharedPreferences(Context context, String key, int defValue) {
        return getStore(context).getInt(key, defValue);
    }

    public static void saveIntBySharedPreferences(Context context, String key, int value) {
        getStore(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns "" when the key is missing.
     */
    public static String get(Context context, String key) {
        // The empty default makes PollingUtils.getSessionStart fail to parse and return 0 when no
        // session was stored.
        return getStore(context).getString(key, "");
    }

    /**
     * Same write as saveStringBySharedPreferences under a shorter name.
     */
    public static void put(Context context, String key, String value) {
        getStore(context).edit().putString(key, value).apply();
    }
}
