package net.jalvivia.android.inbox.conversation.messages.utils

import net.jalvivia.android.inboxplugin.InboxPluginFactory

/**
 * Message plugins by message type; a type nobody registered gets the fallback plugin.
 */
class MessagePluginRegistry(private val fallback: InboxPluginFactory) : MessageProfileResolver<String, InboxPluginFactory> {
    private val plugins = HashMap<String, InboxPluginFactory>()

    fun register(type: String, plugin: InboxPluginFactory) {
        plugins[type] = plugin
    }

    override fun resolve(key: String): InboxPluginFactory = plugins[key] ?: fallback
}
