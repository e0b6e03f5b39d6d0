// Stand-in for the Facebook SDK settings: keeps the flags in memory, contacts no server.
package com.facebook;

public final class FacebookSdk {
    /**
     * Kept only in memory for the process here; the Facebook SDK saves these user settings in
     * shared preferences, so there they outlast a restart.
     */
    public static boolean autoInitEnabled;
    public static boolean initialized;
    public static boolean autoLogAppEventsEnabled;
    public static boolean advertiserIdCollectionEnabled;
    public static final java.util.Set<LoggingBehavior> loggingBehaviors = new java.util.HashSet<>();

    private FacebookSdk() {
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static void fullyInitialize() {
        initialized = true;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static void setAdvertiserIDCollectionEnabled(boolean enabled) {
        advertiserIdCollectionEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }
}
