/*
 * Fetches the invitations response from InvitationsService and returns its body, raising
 * InvitationsStoreException instead when the call throws an XlException, when the response is not
 * successful, or when reading the body fails.
 */
package net.jalvivia.android.inbox.invitations.store

import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResponse
import net.jalvivia.android.api.xl.services.InvitationsService

class InvitationsStoreImpl(
    private val service: InvitationsService
) : InvitationsStore {

    override fun fetchInvitations(): JsonInvitationsResponse {
        try {
            service.getInvitations()
        } catch (e: XlException) {
            throw InvitationsStoreException("Network error", e)
        }.run {
            // The response code goes in the message and the response's own throwable, if any, is
            // kept as the cause.
            if (!isSuccessful) {
                throw InvitationsStoreException(
                    message = "Request not successful ($code)",
                    throwable = throwable
                )
            }
            // Any throwable raised while reading the body is rethrown as a "Parsing error"
            // InvitationsStoreException with the original as its cause.
            return try {
                body ?: throw InvitationsStoreException(
                    message = "Body is null",
                    throwable = throwable
                )
            } catch (e: Throwable) {
                throw InvitationsStoreException(
                    message = "Parsing error",
                    throwable = e
                )
            }
        }
    }

}
