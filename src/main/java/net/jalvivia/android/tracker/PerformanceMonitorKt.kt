/*
 * Starts a named trace, runs callback with it, stops the trace and returns the callback's result.
 */
package net.jalvivia.android.tracker

inline fun <T> PerformanceMonitor.trace(name: String, callback: (performanceTrace: PerformanceTrace) -> T): T {
    val performanceTrace = newTrace(name).also(PerformanceTrace::start)
    return callback(performanceTrace).also {
        performanceTrace.stop()
    }
}
