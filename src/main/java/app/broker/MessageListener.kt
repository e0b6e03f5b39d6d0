/*
 * Per-channel callback, told when a subscription is confirmed and for each message.
 */
package app.broker

interface MessageListener {

    fun onSubscribed()

    fun onMessage(message: String)

}
