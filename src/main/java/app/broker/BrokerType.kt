/*
 * Selects which broker implementation the factory builds: STOMP or raw WebSocket.
 */
package app.broker

enum class BrokerType {

    STOMP,

    WEB_SOCKET

}
