package app.sdk.core.rx.internal.disposables

import java.util.concurrent.Future

/** A scheduled task that can be called off until it has run. */
class TaskHandle(private val future: Future<*>) {
    fun isDisposed(): Boolean = future.isDone

    fun dispose() {
        future.cancel(false)
    }
}
