// Stand-in for Firebase Performance: hands out local traces and keeps them, sends nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebasePerformance {
    private static FirebasePerformance instance;

    public boolean collectionEnabled = true;
    public final List<Trace> traces = new CopyOnWriteArrayList<>();

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /**
     * Every trace is kept here even with collection off; Firebase Performance sends stopped traces
     * only while collection is enabled.
     */
    public Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
