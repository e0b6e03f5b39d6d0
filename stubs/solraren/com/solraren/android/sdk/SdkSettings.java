// Stand-in for the session-replay SDK's screen settings: the bar heights that recorded positions leave out.
package com.solraren.android.sdk;

public class SdkSettings {
    private final int navigationBarOffset;
    private final int statusBarOffset;

    public SdkSettings(int navigationBarOffset, int statusBarOffset) {
        this.navigationBarOffset = navigationBarOffset;
        this.statusBarOffset = statusBarOffset;
    }

    public int getNavigationBarOffset() {
        return navigationBarOffset;
    }

    public int getStatusBarOffset() {
        return statusBarOffset;
    }
}
