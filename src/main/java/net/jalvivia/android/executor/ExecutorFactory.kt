package net.jalvivia.android.executor

import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext

/**
 * The app's threads: a background pool, its coroutine context, and the main thread.
 */
interface ExecutorFactory {

    val executorService: ExecutorService
    val ioContext: CoroutineContext
    val mainContext: CoroutineContext

    fun createUiExecutor(): Executor
}
