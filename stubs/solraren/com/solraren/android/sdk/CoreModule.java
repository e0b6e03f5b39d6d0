// Stand-in for the session-replay SDK's core module: one per process, holding the SDK's preferences.
package com.solraren.android.sdk;

import android.content.Context;

public final class CoreModule {
    private static CoreModule instance;

    private final PreferencesStore preferencesStore;

    private CoreModule(Context context) {
        preferencesStore = new PreferencesStore(context.getApplicationContext());
    }

    public static synchronized CoreModule getInstance(Context context) {
        if (instance == null) {
            instance = new CoreModule(context);
        }
        return instance;
    }

    public static SdkProperties provideProperties() {
        return new SdkProperties();
    }

    public PreferencesStore getPreferencesStore() {
        return preferencesStore;
    }
}
