/*
 * Two view states: a failed block, or a ready message text.
 */
package net.jalvivia.android.members.block.presentation

sealed class BlockState {
    object BlockError : BlockState()
    data class MemberBlocked(val text: String) : BlockState()
}
