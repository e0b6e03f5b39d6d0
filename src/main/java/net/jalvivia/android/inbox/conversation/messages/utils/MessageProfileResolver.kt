package net.jalvivia.android.inbox.conversation.messages.utils

/**
 * Finds the value registered for a key, such as the plugin that renders a message type.
 */
interface MessageProfileResolver<K, V> {
    fun resolve(key: K): V
}
