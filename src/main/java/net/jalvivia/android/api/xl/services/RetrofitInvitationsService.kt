/*
 * Handles inbox invitations: listing the sent ones, declining a thread, and reading the
 * invitations list and their count, both of which answer with JsonInvitationsResponse. The proxy
 * is built once from the supplier, and each call asks the supplier again for the Retrofit passed
 * to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.models.apixl.invitations.JsonInvitationsResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Implementation of [InvitationsService]
 */
class RetrofitInvitationsService(
    private val retrofit: () -> Retrofit
) : InvitationsService {

    interface Service {
        @GET("/inbox/invitations/sent")
        fun getSent(@QueryMap params: Map<String, String>): Call<Threads>

        @POST("/inbox/thread/{threadId}/decline")
        fun decline(@Path("threadId") threadId: String, @Body request: DeclineInvitationRequest): Call<Void>

        @GET("/inbox/invitations")
        fun getInvitations(): Call<JsonInvitationsResponse>

        @GET("/inbox/invitations/count")
        fun getCount(): Call<JsonInvitationsResponse>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * A null profileID sends an empty query map, so the request carries no profile_id. Otherwise
     * profile_id is the only parameter.
     */
    override fun getInvitationsSent(profileID: String?): ApiResponse<Threads> =
        service.getSent(profileID?.let { mapOf("profile_id" to it) } ?: emptyMap()).executeForApiResponse(retrofit())

    /**
     * The thread id fills the path, and the request object is serialized as the POST body.
     */
    override fun declineInvitation(threadId: String, request: DeclineInvitationRequest): ApiResponse<Void> =
        service.decline(threadId, request).executeForApiResponse(retrofit())

    override fun getInvitations(): ApiResponse<JsonInvitationsResponse> = service.getInvitations().executeForApiResponse(retrofit())

    override fun getCount(): ApiResponse<JsonInvitationsResponse> = service.getCount().executeForApiResponse(retrofit())
}
