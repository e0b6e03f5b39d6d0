package net.jalvivia.android.websocket.impl

/**
 * Where the websocket client writes what it does, receives and sends.
 */
interface WebSocketLogger {

    fun logMessage(message: String)

    fun logIncoming(message: String)

    fun logOutgoing(message: String)

    fun logError(throwable: Throwable?, errorMessage: String?)
}
