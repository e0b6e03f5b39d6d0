/*
 * Registers no-argument callbacks that run when stored interactions change.
 */
package net.jalvivia.android.members.interactions

interface ObservableInteractions {
    fun removeObserver(observer: () -> Unit)
    fun addObserver(observer: () -> Unit)
}
