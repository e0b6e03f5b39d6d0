package app.call.log

/** One output of [Logger]: receives every line with its priority (android.util.Log levels). */
abstract class BaseLogger {
    abstract fun log(priority: Int, tag: String?, msg: String, t: Throwable?, params: Map<String, String>?)
}
