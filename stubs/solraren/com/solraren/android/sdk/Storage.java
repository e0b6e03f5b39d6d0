// Stand-in for the session-replay SDK's session storage: the snapshot sender, when one is set.
package com.solraren.android.sdk;

public interface Storage {
    SnapshotSender getSnapshotSender();
}
