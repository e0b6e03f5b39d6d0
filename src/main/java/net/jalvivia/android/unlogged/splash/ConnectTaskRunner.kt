/*
 * Adapts a connection task into a no-argument function: invoking it launches the task through
 * launchWithoutLifecycle with listeners that only send a success or error message to the injected
 * logger.
 */
package net.jalvivia.android.unlogged.splash

import net.jalvivia.android.connection.ConnectionTask

class ConnectTaskRunner(
    private val contract: ConnectionTask,
    private val logger: (String) -> Unit
) : () -> Unit {

    fun connect() = contract.launchWithoutLifecycle(object : ConnectionTask.OnSuccessListener {
        override fun onSuccess() {
            logger.invoke("Connect task success")
        }
    }, object : ConnectionTask.ErrorListener {
        override fun onError() {
            logger.invoke("Connect task error")
        }
    })

    override fun invoke() {
        connect()
    }
}
