/*
 * Wraps one private SharedPreferences file behind a single shared instance tied to the application
 * context. Reads return the given default when a key is missing, and writes use apply, so the
 * value is visible in memory at once and is saved to disk in the background.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The adx client's stored values, in the preferences file "liquid_ad".
 */
public final class SharedPreferencesHelper {
    private static SharedPreferencesHelper instance;
    private final Context context;
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences("liquid_ad", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads calling together cannot each build their own instance.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        // The application context is kept, not the caller's context, so an Activity passed in is
        // never held by the singleton.
        Context app = context.getApplicationContext();
        // Contexts are compared by identity, and a different application context replaces the
        // instance with one bound to it.
        if (instance == null || instance.context != app) {
            instance = new SharedPreferencesHelper(app);
        }
        return instance;
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInteger(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
