package net.jalvivia.android.websocket.api

/**
 * Sends raw messages through the websocket.
 */
interface WebSocketEventPublisher {
    fun publish(rawMessage: String)
}

/**
 * Tells the member with this id that the signed-in member is typing.
 */
fun WebSocketEventPublisher.sendTypingEvent(receiverId: Int) {
    publish(
        NotificationJson.createJson()
            .encodeToString(TypingEventSent.serializer(), TypingEventSent(notificationType = "typing", receiverId = receiverId))
    )
}
