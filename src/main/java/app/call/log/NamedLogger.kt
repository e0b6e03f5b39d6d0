package app.call.log

import android.util.Log

/** Writes only warnings and errors to logcat under a fixed tag. */
class NamedLogger(private val tag: String) : BaseLogger() {
    override fun log(priority: Int, tag: String?, msg: String, t: Throwable?, params: Map<String, String>?) {
        if (priority >= Log.WARN) Log.println(priority, this.tag, msg)
    }
}
