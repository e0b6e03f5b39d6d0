/*
 * Registry of no-argument callbacks that are run whenever the store's content changes.
 */
package net.jalvivia.android.inbox.messages.store

interface ObserverRegistry {
    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)
}
