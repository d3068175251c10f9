/*
 * Wraps the app's default SharedPreferences. It gives typed getters, with or without a default,
 * and put overloads that each write one key. The one-argument getters fall back to "" and 0.
 */
package com.jalmevio.surveys.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the default SharedPreferences, which the module also uses directly, so a key
 * written here is read there and the other way round.
 */
public class JalmevioPreferenceManager {
    private final SharedPreferences prefs;

    public JalmevioPreferenceManager(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * As with SharedPreferences itself, reading a key that was stored with another type throws
     * ClassCastException.
     */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply writes to disk in the background and returns at once. A read straight afterwards
        // already sees the new value, held in memory.
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
