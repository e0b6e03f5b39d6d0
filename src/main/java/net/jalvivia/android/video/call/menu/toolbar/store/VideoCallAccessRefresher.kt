/*
 * Lets callers clear all stored rights or drop those for one aboId.
 */
package net.jalvivia.android.video.call.menu.toolbar.store

interface VideoCallAccessRefresher {
    fun invalidate()
    fun evict(aboId: String)
}
