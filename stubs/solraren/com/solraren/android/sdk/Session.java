// Stand-in for the session-replay SDK's recording session: its store, uploader, executor and dispatcher.
package com.solraren.android.sdk;

import java.util.concurrent.ExecutorService;

public class Session {
    public final EventStore eventStore;
    public final EventUploader eventUploader;
    public final ExecutorService executor;
    public final EventDispatcher eventDispatcher;

    public Session(EventStore eventStore, EventUploader eventUploader, ExecutorService executor, EventDispatcher eventDispatcher) {
        this.eventStore = eventStore;
        this.eventUploader = eventUploader;
        this.executor = executor;
        this.eventDispatcher = eventDispatcher;
    }
}
