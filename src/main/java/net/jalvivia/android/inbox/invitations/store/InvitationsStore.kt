package net.jalvivia.android.inbox.invitations.store

import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResponse

/** The received invitations as the API lists them. */
interface InvitationsStore {
    @Throws(InvitationsStoreException::class)
    fun fetchInvitations(): JsonInvitationsResponse
}

class InvitationsStoreException(message: String?, throwable: Throwable?) : Exception(message, throwable)
