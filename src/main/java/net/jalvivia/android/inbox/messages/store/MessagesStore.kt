package net.jalvivia.android.inbox.messages.store

/**
 * Store de messages.
 *
 * Façade pour manipuler les messages.
 */
interface MessagesStore : MessagesSource, Invalidatable, ObserverRegistry, MessagesPager, MessageSender,
    NewMessageListener
