// Stand-in for the session-replay SDK's default executor: runs each task on a background thread of its own.
package com.solraren.android.sdk;

import java.util.concurrent.Executor;

public class DefaultExecutor implements Executor {
    @Override
    public void execute(Runnable task) {
        new Thread(task, "session-replay").start();
    }
}
