package net.jalvivia.android.app.network.webservices

import java.util.concurrent.Executor
import net.jalvivia.android.api.xl.XlException

/**
 * Runs the call on the worker executor and delivers its response or error on the caller executor.
 */
class AsyncServiceCall<T>(
  private val workerExecutor: Executor,
  private val callerExecutor: Executor,
  private val serviceWrapper: XlCall<out T>,
  private val responseListener: ResponseListener<T>,
  private val exceptionListener: XlErrorListener
) : ServiceCall {

  override fun execute() {
    // Only XlException is caught; any other exception stays on the worker thread and no listener
    // hears of it.
    workerExecutor.execute {
      try {
        val response = serviceWrapper.execute()
        // The listener always runs on the caller executor, never on the worker.
        callerExecutor.execute { responseListener.onResponse(response) }
      } catch (e: XlException) {
        callerExecutor.execute { exceptionListener.onError(e) }
      }
    }
  }
}
