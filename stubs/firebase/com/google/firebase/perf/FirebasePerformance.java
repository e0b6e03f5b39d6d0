// Stand-in for Firebase Performance: hands out local traces, sends nothing.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public final class FirebasePerformance {
    private static FirebasePerformance instance;

    public boolean collectionEnabled = true;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
