/*
 * Lets callers subscribe and unsubscribe no-argument change callbacks.
 */
package net.jalvivia.android.video.call.menu.toolbar.store

interface VideoCallAccessObservable {
    fun addObserver(observer: () -> Unit)
    fun removeObserver(observer: () -> Unit)
}
