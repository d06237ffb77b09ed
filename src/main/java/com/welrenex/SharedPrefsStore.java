/*
 * KeyValueStore backed by Android SharedPreferences: reads return the supplied default when a key
 * is absent, and each write is committed on its own.
 */
package com.welrenex;

import android.content.SharedPreferences;

public class SharedPrefsStore implements KeyValueStore{
    public final SharedPreferences preferences;
    public final AdConfig2 host;

    public SharedPrefsStore(AdConfig2 host, SharedPreferences preferences) {
        this.host = host;
        this.preferences = preferences;
    }

    @Override
    public boolean getBoolean(String key, boolean def)  {
        return preferences.getBoolean(key, def);
    }

    @Override
    public long getLong(String key, long defReturn) {
        return preferences.getLong(key, defReturn);
    }

    @Override
    public void putBoolean(String key, boolean value)  {
        // commit writes synchronously on the calling thread before returning, and each put opens
        // its own editor, so writes are not batched.
        preferences.edit().putBoolean(key, value).commit();
    }

    @Override
    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }
}
