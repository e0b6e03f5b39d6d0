// Stand-in for the session-replay SDK's scheduler of recording work on its executor.
package com.solraren.android.sdk;

import java.util.concurrent.Executor;

public class RecordingScheduler {
    public final Executor executor;

    public RecordingScheduler(Executor executor) {
        this.executor = executor;
    }
}
