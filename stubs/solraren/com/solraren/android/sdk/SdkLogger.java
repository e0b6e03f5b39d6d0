// Stand-in for the session-replay SDK's error logger: writes to logcat under its tag.
package com.solraren.android.sdk;

import android.util.Log;

public class SdkLogger {
    private final String tag;

    public SdkLogger(String tag) {
        this.tag = tag;
    }

    public void error(Throwable error, String message) {
        Log.e(tag, message, error);
    }
}
