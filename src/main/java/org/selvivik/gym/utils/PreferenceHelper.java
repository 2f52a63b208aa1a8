/*
 * Wraps one app-private SharedPreferences file with typed get and put calls by key; each put
 * applies its own edit.
 */
package org.selvivik.gym.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * AppPreferences用的SharedPreferences读写
 */
public class PreferenceHelper {

    private static final String NAME = "gym_preferences";

    private SharedPreferences preferences;

    public PreferenceHelper(Context context) {
        // Every instance opens the same named file, so values written through one are seen by all.
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // read right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * defValue comes back when the key is absent; a key stored with another type makes the getter
     * throw.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
