/*
 * Declares one call that starts loading the call message of a room, given its id.
 */
package net.jalvivia.android.inboxplugin.call.core

interface CallInteractor {
    fun loadCallMessage(roomId: String)
}
