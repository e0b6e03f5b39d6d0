/*
 * Keeps named brokers in one map guarded by this object's own lock, so every call locks, looks a
 * broker up by name and forwards to it. Calls for an unknown name do nothing.
 */
package app.broker

internal object BrokerRegistry {

    private val brokers = HashMap<String, Broker>()

    fun disconnectAll() {
        synchronized(this) {
            for (broker in brokers.values) {
                broker.disconnect()
            }
            brokers.clear()
        }
    }

    fun register(name: String, type: BrokerType, info: BrokerInfo, listener: BrokerListener) {
        synchronized(this) {
            // A second register under an existing name is ignored, so the first broker's type,
            // info and listener stay in effect.
            if (!brokers.containsKey(name)) {
                brokers[name] = BrokerFactory.createBroker(type, info, listener)
            }
        }
    }

    fun unregister(name: String) {
        synchronized(this) {
            // The broker is disconnected while the lock is still held, so no other call can reach
            // it between disconnect and removal.
            brokers[name]?.disconnect()
            brokers.remove(name)
        }
    }

    fun unsubscribe(name: String, channel: String) {
        synchronized(this) {
            brokers[name]?.unsubscribe(channel)
        }
    }

    fun subscribe(name: String, channel: String, senderId: String, listener: MessageListener) {
        synchronized(this) {
            brokers[name]?.subscribe(channel, senderId, listener)
        }
    }

    fun send(name: String, channel: String, message: String) {
        synchronized(this) {
            brokers[name]?.send(channel, message)
        }
    }

    fun isConnected(name: String): Boolean {
        synchronized(this) {
            // A missing broker yields null, which never equals CONNECTED, so an unknown name
            // reports false.
            return brokers[name]?.getState() == BrokerState.CONNECTED
        }
    }

}
