package app.call.log

import android.util.Log

/** Writes lines at or above [minPriority] to logcat under a tag. */
class LogcatLogger(private val minPriority: Int = Log.VERBOSE, private var tag: String = "HceCall") : BaseLogger() {
    fun setTag(tag: String) {
        this.tag = tag
    }

    override fun log(priority: Int, tag: String?, msg: String, t: Throwable?, params: Map<String, String>?) {
        if (priority < minPriority) return
        Log.println(priority, tag ?: this.tag, if (t == null) msg else msg + "\n" + Log.getStackTraceString(t))
    }
}
