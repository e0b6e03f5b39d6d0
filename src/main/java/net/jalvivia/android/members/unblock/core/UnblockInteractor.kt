/*
 * Starts an unblock of one member; no result is returned.
 */
package net.jalvivia.android.members.unblock.core

interface UnblockInteractor {
    fun unblock(memberId: String)
}
