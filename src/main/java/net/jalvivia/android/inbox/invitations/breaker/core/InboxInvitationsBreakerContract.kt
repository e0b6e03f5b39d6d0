package net.jalvivia.android.inbox.invitations.breaker.core

/** Received invitations, and the invitations the member sent. */
data class InboxInvitationsBreakerCounts(val invitationsCount: Int, val inboxCount: Int)

/** What the breaker shows: the member's name and the counts. */
data class InboxInvitationsBreakerEntity(val name: String, val counters: InboxInvitationsBreakerCounts)

class InboxInvitationsBreakerException(message: String?, cause: Throwable? = null) : Exception(message, cause)

interface InboxInvitationsBreakerRepository {
    @Throws(InboxInvitationsBreakerException::class)
    fun fetchBreaker(): InboxInvitationsBreakerCounts
}

interface InboxInvitationsBreakerPresenter {
    fun showError(cause: Throwable)
    fun showInvitationsBreaker(entity: InboxInvitationsBreakerEntity)
}
