/*
 * Starts loading a member by id; get returns nothing, so its outcome is delivered elsewhere.
 */
package net.jalvivia.android.video.call.core

interface VideoCallMemberUseCase {
    fun get(memberId: String)
}
