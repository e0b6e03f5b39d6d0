/*
 * Forwards InvitationsService calls unchanged, except that declineInvitation records the request
 * in a Cache. No method here reads that cache.
 */
package net.jalvivia.android.app.cache

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResponse
import net.jalvivia.android.api.xl.services.InvitationsService

class InvitationsCache(
    private val service: InvitationsService,
    private val cache: Cache<DeclineInvitationRequest>
) : InvitationsService {

    override fun getInvitationsSent(profileID: String?): ApiResponse<Threads> {
        return service.getInvitationsSent(profileID)
    }

    override fun declineInvitation(threadId: String, request: DeclineInvitationRequest): ApiResponse<Void> {
        val response = service.declineInvitation(threadId, request)
        // The request is stored whether or not the response was successful, but only after the
        // service call returns; if the call throws, nothing is stored.
        cache.setValue(request)
        return response
    }

    override fun getInvitations(): ApiResponse<JsonInvitationsResponse> {
        return service.getInvitations()
    }

    override fun getCount(): ApiResponse<JsonInvitationsResponse> {
        return service.getCount()
    }

}
