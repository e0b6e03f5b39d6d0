package net.jalvivia.android.app

import android.util.Log
import net.jalvivia.android.tracker.CrashReporter
import timber.log.Timber

/**
 * A tree which forwards warnings and errors, with their exceptions, to the crash reporter
 */
class ExceptionLoggingTree(
    private val exceptionLoggerProvider: () -> CrashReporter
) : Timber.Tree() {

    /**
     * The provider is invoked on the first forwarded log, not at construction.
     */
    private val exceptionLogger by lazy(exceptionLoggerProvider)

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only WARN, ERROR and ASSERT are forwarded; lower priorities are dropped.
        if (priority >= Log.WARN) {
            exceptionLogger.logWithLevel(priority, tag, message)

            t?.let {
                exceptionLogger.recordException(it)
            }
        }
    }
}
