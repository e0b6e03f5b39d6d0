/*
 * Lets callers register and unregister no-argument callbacks, matched by function instance.
 */
package net.jalvivia.android.members.categories

interface ObservableMembers {
    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)
}
