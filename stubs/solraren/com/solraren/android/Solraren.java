// Stand-in for the session-replay SDK's public entry point: keeps opt-in, screen and variables in memory, records and sends nothing.
package com.solraren.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class Solraren {
    public static boolean started;
    public static boolean optedIn;
    public static String currentScreen;
    public static final Map<String, String> variables = new HashMap<>();

    private Solraren() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static void optIn(Context context) {
        optedIn = true;
    }

    public static void optOut(Context context) {
        optedIn = false;
    }

    public static void sendScreenName(String screenName) {
        if (started && optedIn) {
            currentScreen = screenName;
        }
    }

    public static void setVariable(String name, String value) {
        variables.put(name, value);
    }
}
