/*
 * Maps each broker type to its implementation and passes the connection info and state listener
 * straight through.
 */
package app.broker

object BrokerFactory {

    fun createBroker(type: BrokerType, info: BrokerInfo, listener: BrokerListener): Broker {
        return when (type) {
            BrokerType.STOMP -> StompBroker(info, listener)
            BrokerType.WEB_SOCKET -> WebSocketBroker(info, listener)
        }
    }

}
