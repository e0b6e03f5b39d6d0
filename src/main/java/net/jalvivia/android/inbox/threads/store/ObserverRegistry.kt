/*
 * Registers no-argument callbacks that run when the stored data changes.
 */
package net.jalvivia.android.inbox.threads.store

interface ObserverRegistry {
    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)
}
