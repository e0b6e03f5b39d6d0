/*
 * Declines the invitation of a thread for an aboId, reporting failure only as
 * DeclineInvitationException.
 */
package net.jalvivia.android.inbox.decline.core

interface DeclineInvitationRepository {
    @Throws(DeclineInvitationException::class)
    fun declineInvitation(threadId: String, aboId: String)
}

class DeclineInvitationException(message: String?, cause: Throwable? = null) : Exception(message, cause)
