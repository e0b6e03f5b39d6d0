// Stand-in for the session-replay SDK's task scheduler: runs a task later.
package com.solraren.android.sdk;

public interface TaskScheduler {
    void schedule(Runnable task);
}
