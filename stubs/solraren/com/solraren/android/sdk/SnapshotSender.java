// Stand-in for the session-replay SDK's sender of a screen snapshot.
package com.solraren.android.sdk;

public interface SnapshotSender {
    void sendSnapshot();
}
