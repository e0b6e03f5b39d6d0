// Stand-in for the session-replay SDK's capture strategies: only the default one.
package com.solraren.android.sdk;

public final class CaptureStrategies {
    private static final CaptureStrategy DEFAULT = new CaptureStrategy() {
    };

    private CaptureStrategies() {
    }

    public static CaptureStrategy defaultStrategy() {
        return DEFAULT;
    }
}
