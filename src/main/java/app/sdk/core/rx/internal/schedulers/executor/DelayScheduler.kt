/*
 * Hands out one shared scheduler. Its schedule method queues a one-shot delayed task and returns a
 * TaskHandle over the task's future, which can be used to cancel it.
 */
package app.sdk.core.rx.internal.schedulers.executor

import app.sdk.core.rx.internal.disposables.TaskHandle
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Runs tasks once after a delay, on one shared daemon thread. */
class DelayScheduler private constructor() {
    /**
     * The thread is a daemon, so pending tasks do not keep the JVM alive, and tasks run one after
     * another.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "DelayScheduler").apply { isDaemon = true } }

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit): TaskHandle = TaskHandle(executor.schedule(task, delay, unit))

    companion object {
        private val instance = DelayScheduler()

        @JvmStatic
        fun getInstance(): DelayScheduler = instance
    }
}
