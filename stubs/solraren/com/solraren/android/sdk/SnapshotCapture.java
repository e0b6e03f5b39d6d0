// Stand-in for the session-replay SDK's snapshot capture: the outcomes the client-mode panel shows.
package com.solraren.android.sdk;

public final class SnapshotCapture {
    public enum Status {
        SUCCESS,
        FAILED
    }

    private SnapshotCapture() {
    }
}
