/*
 * Reads and writes string values in the app's default shared preferences by key.
 */
package com.sellalio.octopusrobot.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Strings in the app's default SharedPreferences.
 */
public class PreferenceUtils {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
