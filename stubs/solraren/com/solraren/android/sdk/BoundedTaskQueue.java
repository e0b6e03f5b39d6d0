// Stand-in for the session-replay SDK's bounded worker: runs tasks on its threads and refuses new ones when all are busy.
package com.solraren.android.sdk;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BoundedTaskQueue {
    private final ThreadPoolExecutor executor;

    public BoundedTaskQueue(int threads) {
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new SynchronousQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    public boolean offer(PoolTask task) {
        try {
            executor.execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }
}
