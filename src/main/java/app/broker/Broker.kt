/*
 * Common contract for a messaging connection: report state, manage channel subscriptions, send,
 * and disconnect.
 */
package app.broker

interface Broker {

    fun getState(): BrokerState

    fun subscribe(channel: String, senderId: String, listener: MessageListener)

    fun unsubscribe(channel: String)

    fun send(channel: String, msg: String)

    fun disconnect()

}
