/*
 * Records uncaught exceptions and the latest unreported ANR exit so they can be logged later as
 * events. Construction reads the ANR from the system's exit history and installs a default
 * uncaught-exception handler. That handler adds each crash to a string set in the preferences,
 * then passes the crash to the handler installed before it. sendPendingReports, run on a worker
 * thread, logs every stored crash and the ANR, clears the crash set and stores the send time so
 * that ANR is skipped next time.
 */
package app.crashreport

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.call.control.ThreadUtils
import app.call.log.Logger

class CrashCollector(context: Context, private val prefs: SharedPreferences) {
    private val anrInfo: Pair<String /*timestamp*/, String /*trace*/>?

    companion object {
        private const val CRASH_KEY = "crash_key"
        private const val ANR_TIMESTAMP_KEY = "anr_timestamp_key"
        private const val SEPARATOR = "[###]"
    }

    init {
        anrInfo = readLastAnr(context)
        ThreadUtils.checkMainThread()
        val default = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            val crashes = hashSetOf<String>()
            prefs.getStringSet(CRASH_KEY, null)?.let { crashes.addAll(it) }
            val name = e.message.let { if (it == null) e.javaClass.name else "${e.javaClass.name}: $it" }
            val ms = System.currentTimeMillis()
            crashes.add("$ms$SEPARATOR$name$SEPARATOR${e.stackTraceToString()}")
            // commit is used instead of apply so the write finishes before the process dies.
            prefs.edit().putStringSet(CRASH_KEY, crashes).commit()
            // hand the crash on to the previously installed handler
            default?.let { it.uncaughtException(t, e) }
        }
    }

    private fun readLastAnr(context: Context): Pair<String, String>? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        // This is 0 when nothing has been reported yet, so on the first launch any ANR is
        // accepted.
        val lastAnr = prefs.getLong(ANR_TIMESTAMP_KEY, 0)
        val reasons = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .getHistoricalProcessExitReasons(null, 0, 0)
        for (info in reasons) {
            // exits older than the last reported ANR have already been sent
            if (lastAnr > info.timestamp) return null
            if (info.reason != ApplicationExitInfo.REASON_ANR) continue
            val trace = info.traceInputStream ?: continue
            return trace.bufferedReader().use { it.readText() }.let {
                Pair(info.timestamp.toString(), it)
            }
        }
        return null
    }

    fun sendPendingReports(defaultParams: Map<String, String>) {
        ThreadUtils.checkWorkerThread()

        val params = defaultParams - "user_id"

        val editor = prefs.edit()

        val crashes = prefs.getStringSet(CRASH_KEY, null)
        if (crashes != null) {
            crashes.forEach {
                // limit = 3 keeps any later separators inside the stack trace, so "42[###]E:
                // m[###]trace" gives ["42", "E: m", "trace"].
                val info = it.split(SEPARATOR, limit = 3)
                val additional = mapOf(
                        "crash_type" to "crash",
                        "crash_timestamp" to info[0],
                        "crash_name" to info[1],
                        "crash_stacktrace" to info[2]
                )
                Logger.logEvent(params + additional)
            }
            editor.putStringSet(CRASH_KEY, null)
        }

        anrInfo?.let {
            val additional = mapOf(
                    "crash_type" to "anr",
                    "anr_timestamp" to it.first,
                    "anr_stacktrace" to it.second
            )
            Logger.logEvent(params + additional)
            // This stores the send time, not the ANR's own time, so on the next launch the ANR
            // read above falls before it and is skipped.
            editor.putLong(ANR_TIMESTAMP_KEY, System.currentTimeMillis())
        }

        editor.apply()
    }
}
