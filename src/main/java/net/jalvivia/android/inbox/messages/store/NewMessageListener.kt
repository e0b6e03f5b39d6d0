/*
 * Callback contract for messages pushed as NewMessage events.
 */
package net.jalvivia.android.inbox.messages.store

import net.jalvivia.android.websocket.api.NewMessage

interface NewMessageListener {
    fun onNewMessage(newMessage: NewMessage)
}
