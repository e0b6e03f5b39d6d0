/*
 * Provides a single-threaded scheduled executor whose thread is named "HceCallEngine" and a lazily
 * created main-looper Handler. Its helpers run a block inline when the caller is already on the
 * right thread and hand it off otherwise. The worker is identified by thread name only, so any
 * other thread with that name also counts as the worker.
 */
package app.call.control

import android.os.Handler
import android.os.Looper
import app.call.log.Logger
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Call SDK 단일 워커 스레드 유틸.
 * 단일 스레드 ScheduledExecutorService("HceCallEngine") 와 메인 스레드 Handler 를 제공한다.
 *
 * 주의: 스레드 이름이 "HceCallEngine"인 스레드는 이 pool 의 워커 전용으로 간주된다
 * ([runOnWorker] 가 현재 스레드 이름으로 재진입 여부를 판단).
 */
internal object ThreadUtils {

    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    internal val workerExecutor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor { r ->
            Thread(r, "HceCallEngine")
        }

    fun checkMainThread() {
        if (Thread.currentThread() != mainHandler.looper.thread) {
            throw IllegalThreadStateException("This code should be run on main thread")
        }
    }

    fun checkWorkerThread() {
        if (Thread.currentThread().name != "HceCallEngine") {
            throw IllegalThreadStateException("This code should be run on Rtc Worker thread")
        }
    }

    fun runOnWorker(block: () -> Unit) {
        val currentThread = Thread.currentThread()
        // An inline call lets exceptions reach the caller. Only blocks submitted to the executor
        // are caught and logged.
        if (currentThread.name == "HceCallEngine") {
            block()
        } else {
            workerExecutor.submit(LambdaRunnable {
                try {
                    block()
                } catch (t: Throwable) {
                    Logger.exception(t)
                }
            })
        }
    }

    fun runOnMain(block: () -> Unit) {
        if (Thread.currentThread() == mainHandler.looper.thread) {
            block()
        } else {
            // Blocks posted to the main thread are not wrapped in try/catch, unlike those
            // submitted in runOnWorker.
            mainHandler.post(LambdaRunnable(block))
        }
    }

    /**
     * The block is always queued on the worker, even when called from the worker. The delay is in
     * milliseconds by default, so a delay of 500 runs the block after about 500 ms.
     */
    fun scheduleDelayed(
        block: () -> Unit,
        delay: Long,
        unit: TimeUnit = TimeUnit.MILLISECONDS,
    ): ScheduledFuture<*> = workerExecutor.schedule(LambdaRunnable(block), delay, unit)
}
