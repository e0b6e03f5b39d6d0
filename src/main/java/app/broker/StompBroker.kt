/*
 * Adapts a StompClient to the Broker interface. The constructor builds the client with a state
 * listener that turns each client state into a BrokerState, stores it and forwards it to the
 * BrokerListener. It then takes a busy hold and a subscriber count on the client, and disconnect
 * gives both back and clears the channel maps. Per-channel sender ids and listeners live in two
 * maps guarded by this instance's lock, and send uses a channel's stored sender id.
 */
package app.broker

import app.call.log.Logger

internal class StompBroker(brokerInfo: BrokerInfo, private val brokerListener: BrokerListener) : Broker {

    private var state = BrokerState.NEW
    private val senderIds = HashMap<String, String>()
    private val messageListeners = HashMap<String, MessageListener>()
    private val client: StompClient

    init {
        val stateListener = object : StompClient.StateListener {
            override fun onStateChanged(state: StompClient.State?) {
                // A null client state falls through to the else branch and maps to NEW.
                this@StompBroker.state = when (state) {
                    StompClient.State.NEW -> BrokerState.NEW
                    StompClient.State.CONNECTING -> BrokerState.CONNECTING
                    StompClient.State.CONNECTED -> BrokerState.CONNECTED
                    StompClient.State.DISCONNECTING -> BrokerState.DISCONNECTING
                    StompClient.State.DISCONNECTED -> BrokerState.DISCONNECTED
                    else -> BrokerState.NEW
                }
                brokerListener.onStateChanged(this@StompBroker.state)
            }
        }
        val info = StompClient.BrokerInfo(brokerInfo.uri, brokerInfo.login, brokerInfo.passcode)
        client = StompClient(info, stateListener)
        // The busy hold and the subscriber count taken here are given back by disconnect().
        client.acquireBusy()
        client.incrementSubscribers()
    }

    fun clearAll() {
        synchronized(this) {
            senderIds.clear()
            messageListeners.clear()
        }
    }

    override fun getState(): BrokerState {
        return state
    }

    override fun subscribe(channel: String, senderId: String, messageListener: MessageListener) {
        // Subscriptions are ignored while disconnecting or disconnected; in NEW and CONNECTING the
        // channel is still registered.
        if (state == BrokerState.DISCONNECTED || state == BrokerState.DISCONNECTING) {
            return
        }
        synchronized(this) {
            senderIds[channel] = senderId
            messageListeners[channel] = messageListener
        }
        client.subscribe(channel, object : StompClient.ChannelListener {

            // Selector that filters out the subscriber's own messages
            override fun getHeaders(): Map<String, String>? {
                    // Single quotes in the id are doubled so the value stays one quoted literal.
                    // For example, the id o'neil yields sender-id <> 'o''neil'.
                    val sb = StringBuilder("sender-id <> '")
                    sb.append(senderId.replace("'", "''"))
                    sb.append("'")
                    return mapOf("selector" to sb.toString())
                }

            override fun onSubscribed(channel: String) {
                Logger.info("channel : $channel")
                // The listener is looked up under the broker's lock when the callback fires, so a
                // channel unsubscribed in the meantime gets no callback.
                synchronized(this@StompBroker) { messageListeners[channel] }?.onSubscribed()
            }

            override fun onMessage(channel: String, message: String?) {
                Logger.info("channel : $channel, message : $message")
                // Null messages are dropped before any listener is called.
                message?.let { synchronized(this@StompBroker) { messageListeners[channel] }?.onMessage(it) }
            }

        })
    }

    override fun unsubscribe(channel: String) {
        synchronized(this) {
            senderIds.remove(channel)
            messageListeners.remove(channel)
        }
        client.unsubscribe(channel)
    }

    @Synchronized
    override fun send(channel: String, msg: String) {
        if (state != BrokerState.CONNECTED) {
            return
        }

        // A channel that was never subscribed, or has since been unsubscribed, has no sender id,
        // so the message is silently dropped.
        if (senderIds.containsKey(channel)) {
            client.sendAsync(channel, senderIds.getValue(channel), msg)
        }
    }

    /**
     * The stored state is not changed here; it only moves when the client's state listener fires.
     */
    override fun disconnect() {
        client.decrementSubscribers()
        client.releaseBusy()
        clearAll()
    }
}
