// Stand-in for the session-replay SDK's developer mode switch; its password comes from the SDK's server configuration, which this stand-in has not, so no password passes.
package com.solraren.android.sdk;

import android.app.Application;

public final class DeveloperModeActivator {
    private final PreferencesStore preferences;

    public DeveloperModeActivator(Application application) {
        preferences = CoreModule.getInstance(application).getPreferencesStore();
    }

    public boolean isPasswordValid(String password) {
        return false;
    }

    public void activate() {
        preferences.putBoolean(PreferencesKey.DEVELOPER_MODE_ACTIVATED, true);
    }
}
