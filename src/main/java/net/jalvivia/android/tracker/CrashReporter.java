/*
 * Crash reporting contract: a collection toggle, plain and leveled log lines, and exception
 * recording. FirebaseCrashReporter implements it.
 */
package net.jalvivia.android.tracker;

public interface CrashReporter {

    void setCollectionEnabled(Boolean enabled);

    void log(String message);

    void logWithLevel(int priority, String tag, String message);

    void recordException(Throwable throwable);

}
