/*
 * Declares how no-argument callbacks that run on changes are added and removed.
 */
package net.jalvivia.android.members.store

interface StoreObservable {
    fun removeObserver(observer: () -> Unit)
    fun addObserver(observer: () -> Unit)
}
