/*
 * Lifecycle stages a broker reports, from creation through connecting to disconnected.
 */
package app.broker

enum class BrokerState {

    NEW,

    CONNECTING,

    CONNECTED,

    DISCONNECTING,

    DISCONNECTED

}
