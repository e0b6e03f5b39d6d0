/*
 * Contract for switching performance collection on or off and for creating named traces.
 */
package net.jalvivia.android.tracker

interface PerformanceMonitor {
    fun setEnabled(enabled: Boolean?)
    fun newTrace(name: String): PerformanceTrace
}
