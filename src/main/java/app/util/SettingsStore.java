/*
 * Wraps the "settings" SharedPreferences file in one shared instance, built on the first
 * getInstance call. Getters return the given default for a missing key. Setters use apply, so they
 * return before the write reaches disk, though later reads see the new value at once.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class SettingsStore
{
    private static SettingsStore instance;

    private final SharedPreferences preferences;

    private SettingsStore(Context context)
    {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance()
    {
        if (instance == null)
        {
            // AppContext.current() is only set in AppContext.onCreate, so the first call must come
            // after that has run.
            instance = new SettingsStore(AppContext.current());
        }
        return instance;
    }

    public boolean contains(String key)
    {
        return preferences.contains(key);
    }

    public int getInt(String key, int defaultValue)
    {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value)
    {
        // Each setter opens its own editor, so several puts mean several separate commits.
        preferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue)
    {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value)
    {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue)
    {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value)
    {
        preferences.edit().putLong(key, value).apply();
    }
}
