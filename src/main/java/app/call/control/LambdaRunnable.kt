/*
 * Wraps a Kotlin lambda as a Runnable for executors and handlers.
 */
package app.call.control

internal class LambdaRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
