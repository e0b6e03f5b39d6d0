/*
 * Builds the breaker counts from two calls to the invitations service, which run in order: the
 * received count first, then the inbox total. Each failure in either call becomes an
 * InboxInvitationsBreakerException: a thrown XlException, a response that is not successful, a
 * null body or any error while reading it. Because the constructor arguments are evaluated in
 * order, a failure in the first call stops the second call from running.
 */
package net.jalvivia.android.inbox.invitations.breaker.repository

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.services.InvitationsService
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerCounts
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerException
import net.jalvivia.android.inbox.invitations.breaker.core.InboxInvitationsBreakerRepository

class InboxInvitationsBreakerRepositoryImpl(
    private val service: InvitationsService
) : InboxInvitationsBreakerRepository {

    override fun fetchBreaker(): InboxInvitationsBreakerCounts =
        InboxInvitationsBreakerCounts(
            invitationsCount = fetchInvitationsCount(),
            inboxCount = fetchInboxCount()
        )

    /**
     * Reads meta.count from the body, and gives 0 when meta or count is null.
     */
    private fun fetchInvitationsCount(): Int {
        val response = try {
            service.getCount()
        } catch (exception: XlException) {
            throw InboxInvitationsBreakerException("Network error", exception)
        }

        // The message carries the HTTP code, and the cause is the response's throwable.
        if (!response.isSuccessful) {
            throw InboxInvitationsBreakerException("Request not successful (${response.code})", response.throwable)
        }

        // The null-body exception is thrown inside this try, so the Throwable catch wraps it again
        // as "Parsing error".
        return try {
            (response.body ?: throw InboxInvitationsBreakerException("Body is null", response.throwable)).meta?.count ?: 0
        } catch (error: Throwable) {
            throw InboxInvitationsBreakerException("Parsing error", error)
        }
    }

    /**
     * Mirrors fetchInvitationsCount but reads meta.total from the sent-invitations call, which is
     * made with a null argument.
     */
    private fun fetchInboxCount(): Int {
        val response = try {
            service.getInvitationsSent(null)
        } catch (exception: XlException) {
            throw InboxInvitationsBreakerException("Network error", exception)
        }

        if (!response.isSuccessful) {
            throw InboxInvitationsBreakerException("Request not successful (${response.code})", response.throwable)
        }

        return try {
            (response.body ?: throw InboxInvitationsBreakerException("Body is null", response.throwable)).meta?.total ?: 0
        } catch (error: Throwable) {
            throw InboxInvitationsBreakerException("Parsing error", error)
        }
    }
}
