// Stand-in for the session-replay SDK's string helpers.
package com.solraren.android.sdk;

public final class Strings {
    private Strings() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
