// Stand-in for a Firebase Performance trace: measures its own duration locally.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public final class Trace {
    public final String name;
    public long startTime = -1;
    public long duration = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void stop() {
        if (startTime >= 0) {
            duration = SystemClock.elapsedRealtime() - startTime;
        }
    }
}
