/*
 * Hands tasks to one process-wide static queue. A task the queue refuses is dropped with a
 * warning, not retried.
 */
package com.solraren.android.sdk;

public class CpuTaskScheduler {
    public static BoundedTaskQueue pool = new BoundedTaskQueue(1);
    public static Logger logger = new Logger("CPUThreadPool");

    public static void submit(PoolTask runnable) {
        boolean submit = pool.offer(runnable);

        if (!submit) {
            logger.warn("the CPUThreadPool is full, a task was skipped");
        }
    }

}
