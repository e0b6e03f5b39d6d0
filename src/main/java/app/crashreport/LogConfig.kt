/*
 * Sets up the global Logger chain for a chosen mode. configure clears the existing loggers, adds
 * one mode-specific logger and then always adds an EventReporter, so repeated calls do not stack
 * loggers.
 */
package app.crashreport

import android.util.Log
import app.call.log.LogcatLogger
import app.call.log.Logger
import app.call.log.NamedLogger

@Suppress("unused")
object LogConfig {

    enum class LogMode {

        DEV,

        DEBUG,

        RELEASE

    }

    fun configure(mode: LogMode) {
        Logger.reset()
        when (mode) {
            LogMode.DEV -> {
                Logger.addLogger(LogcatLogger())
            }

            LogMode.DEBUG -> {
                Logger.addLogger(
                    LogcatLogger(
                        Log.INFO, "HceCall v1.1.0-4"
                    )
                )
            }

            LogMode.RELEASE -> {
                Logger.addLogger(
                    NamedLogger(
                        "HceCall v1.1.0-4"
                    )
                )
            }
        }
        Logger.addLogger(EventReporter())
    }

    /**
     * Replaces each LogcatLogger's whole tag, so a second call keeps only the latest postfix.
     * configure adds no LogcatLogger in RELEASE mode.
     */
    fun appendPostfix(postfix: String) {
        Logger.loggers.forEach {
            if (it is LogcatLogger) {
                it.setTag("HceCall v1.1.0-4 $postfix")
            }
        }
    }

}
