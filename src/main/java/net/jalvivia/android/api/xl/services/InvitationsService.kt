/*
 * Reads sent invitations as Threads, declines one by threadId, and reads invitations and their
 * count, the last two in one JsonInvitationsResponse shape.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.XlException
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResponse

/**
 * Invitations to talk, received and sent.
 */
interface InvitationsService {

    /**
     * profileID may be null.
     */
    @Throws(XlException::class)
    fun getInvitationsSent(profileID: String?): ApiResponse<Threads>

    /**
     * The decline details go in request; no body comes back.
     */
    @Throws(XlException::class)
    fun declineInvitation(threadId: String, request: DeclineInvitationRequest): ApiResponse<Void>

    @Throws(XlException::class)
    fun getInvitations(): ApiResponse<JsonInvitationsResponse>

    @Throws(XlException::class)
    fun getCount(): ApiResponse<JsonInvitationsResponse>
}
