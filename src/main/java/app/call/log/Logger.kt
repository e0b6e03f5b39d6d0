/*
 * Fans every log call out to each registered BaseLogger, passing a null tag so each one chooses
 * its own. The many short functions are aliases that only pick an android.util.Log priority. The
 * Throwable variants use the exception's message as the line. The list is a CopyOnWriteArrayList,
 * so adding or resetting on one thread while another thread logs does not throw, and each log call
 * goes through the list as it stood when iteration began.
 */
package app.call.log

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/** The SDK's log: hands each line to every added [BaseLogger]. */
object Logger {
    @JvmStatic
    val loggers: MutableList<BaseLogger> = CopyOnWriteArrayList()

    @JvmStatic
    fun addLogger(logger: BaseLogger) {
        loggers.add(logger)
    }

    @JvmStatic
    fun reset() = loggers.clear()

    private fun emit(priority: Int, msg: String?, t: Throwable? = null, params: Map<String, String>? = null) {
        // A null message becomes the text "null", because BaseLogger.log takes a non-null String.
        loggers.forEach { it.log(priority, null, msg ?: "null", t, params) }
    }

    @JvmStatic fun v(msg: String?) = emit(Log.VERBOSE, msg)
    @JvmStatic fun verbose(msg: String?) = emit(Log.VERBOSE, msg)
    @JvmStatic fun d(msg: String?) = emit(Log.DEBUG, msg)
    @JvmStatic fun debug(msg: String?) = emit(Log.DEBUG, msg)
    @JvmStatic fun i(msg: String?) = emit(Log.INFO, msg)
    @JvmStatic fun info(msg: String?) = emit(Log.INFO, msg)
    @JvmStatic fun log(msg: String?) = emit(Log.INFO, msg)
    @JvmStatic fun w(msg: String?) = emit(Log.WARN, msg)
    @JvmStatic fun warn(msg: String?) = emit(Log.WARN, msg)
    @JvmStatic fun warning(msg: String?) = emit(Log.WARN, msg)
    @JvmStatic fun e(msg: String?) = emit(Log.ERROR, msg)
    @JvmStatic fun error(msg: String?) = emit(Log.ERROR, msg)
    @JvmStatic fun error(t: Throwable) = emit(Log.ERROR, t.message, t)
    @JvmStatic fun exception(t: Throwable) = emit(Log.ERROR, t.message, t)
    @JvmStatic fun logException(t: Throwable) = emit(Log.ERROR, t.message, t)

    /** A telemetry event: its fields travel as params. */
    @JvmStatic fun event(params: Map<String, String>) = emit(Log.INFO, params["event_type"], null, params)
    /**
     * A map without an "event_type" key still logs, with the message "null".
     */
    @JvmStatic fun logEvent(params: Map<String, String>) = emit(Log.INFO, params["event_type"], null, params)
}
