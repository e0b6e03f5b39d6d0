// Stand-in for the session-replay SDK's services module: the executor it provides.
package com.solraren.android.sdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ServicesModule {
    private ServicesModule() {
    }

    public static ExecutorService provideExecutorService() {
        return Executors.newSingleThreadExecutor();
    }

    public static Session provideSession(EventStore eventStore, EventUploader eventUploader, ExecutorService executor, EventDispatcher eventDispatcher) {
        return new Session(eventStore, eventUploader, executor, eventDispatcher);
    }
}
