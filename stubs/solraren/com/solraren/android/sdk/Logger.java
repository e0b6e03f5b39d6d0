// Stand-in for the session-replay SDK's logger: writes to logcat under its tag.
package com.solraren.android.sdk;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void debug(String message) {
        Log.d(tag, message);
    }

    public void info(String message) {
        Log.i(tag, message);
    }

    public void warn(String message) {
        Log.w(tag, message);
    }
}
