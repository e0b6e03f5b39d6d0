/*
 * Entry point the view layer calls to decline an invitation by thread and aboId.
 */
package net.jalvivia.android.inbox.decline.core

interface DeclineInvitationUseCase {
    fun declineInvitation(threadId: String, aboId: String)
}
