/*
 * CrashReporter over FirebaseCrashlytics: collection follows the flag, exceptions are recorded
 * directly, and log lines are formatted before they are passed to Crashlytics.
 */
package net.jalvivia.android.tracker;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseCrashReporter implements CrashReporter {

    public final FirebaseCrashlytics crashlytics;

    public FirebaseCrashReporter(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    public static CrashReporter create() {
        return new FirebaseCrashReporter(FirebaseCrashlytics.getInstance());
    }

    @Override
    public void setCollectionEnabled(Boolean enabled) {
        crashlytics.setCrashlyticsCollectionEnabled(enabled == Boolean.TRUE);
    }

    @Override
    public void log(String message) {
        // Plain messages are logged at Log.ERROR under the tag "Global".
        logWithLevel(Log.ERROR, "Global", message);
    }

    @Override
    public void logWithLevel(int priority, String tag, String message) {
        // The priority does not enter the text: tag "Net" with message "timeout" gives "E/Net:
        // timeout" at every level.
        String formattedMessage = String.format("E/%s: %s", tag, message);
        crashlytics.log(formattedMessage);
    }

    @Override
    public void recordException(Throwable throwable) {
        crashlytics.recordException(throwable);
    }

}
