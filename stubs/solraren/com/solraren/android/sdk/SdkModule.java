// Stand-in for the session-replay SDK's module: the clock it provides.
package com.solraren.android.sdk;

public final class SdkModule {
    private SdkModule() {
    }

    public static Clock provideClock() {
        return new Clock();
    }
}
