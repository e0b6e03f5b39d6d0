/*
 * Backs PerformanceMonitor with Firebase Performance, fetched on first use. A null or false flag
 * disables collection, and each newTrace wraps a fresh Firebase Trace that is created before start
 * is called.
 */
package net.jalvivia.android.tracker

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

class PerformanceMonitorImpl : PerformanceMonitor {

    private val firebasePerformance by lazy { FirebasePerformance.getInstance() }

    override fun setEnabled(enabled: Boolean?) {
        firebasePerformance.setPerformanceCollectionEnabled(enabled == true)
    }

    override fun newTrace(name: String): PerformanceTrace = object : PerformanceTrace {
        private val trace: Trace = firebasePerformance.newTrace(name)
        override fun start() = trace.start()
        override fun stop() = trace.stop()
    }
}
