package net.jalvivia.android.websocket.api

/**
 * A push of the websocket, told apart by its "notificationType"; details holds its content.
 */
interface Notification {
    val details: Any?
}
