/*
 * A timed trace that measures the span between start and stop.
 */
package net.jalvivia.android.tracker

interface PerformanceTrace {
    fun start()
    fun stop()
}
