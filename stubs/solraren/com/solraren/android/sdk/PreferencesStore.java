// Stand-in for the session-replay SDK's settings store, kept in this app's shared preferences.
package com.solraren.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesStore {
    private final SharedPreferences preferences;

    public PreferencesStore(Context context) {
        preferences = context.getSharedPreferences("solraren_sdk", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(PreferencesKey key, boolean defaultValue) {
        return preferences.getBoolean(key.name(), defaultValue);
    }

    public void putBoolean(PreferencesKey key, boolean value) {
        preferences.edit().putBoolean(key.name(), value).apply();
    }
}
