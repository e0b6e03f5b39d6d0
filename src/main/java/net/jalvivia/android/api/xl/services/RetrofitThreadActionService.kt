/*
 * Marks a thread as read and deletes threads in bulk. Reading sends a ThreadRead payload as the
 * PUT body to the thread's path. Deletion has no body and names its threads only through the
 * abo_ids query parameter.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.conversation.ThreadRead
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Implementation of [ThreadActionService]
 */
class RetrofitThreadActionService(
    private val retrofit: () -> Retrofit
) : ThreadActionService {

    interface Service {
        @PUT("/inbox/thread/{threadId}/read")
        fun read(@Path("threadId") threadId: String, @Body payload: ThreadRead): Call<Void>

        @DELETE("/inbox/threads")
        fun delete(@Query("abo_ids") aboIds: String): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun readThread(threadId: String, payload: ThreadRead): ApiResponse<Void> =
        service.read(threadId, payload).executeForApiResponse(retrofit())

    /**
     * The ids are joined with commas, so ["12", "34"] sends abo_ids=12,34 in a single request.
     */
    override fun deleteThreads(aboIds: List<String>): ApiResponse<Void> =
        service.delete(aboIds.joinToString(",")).executeForApiResponse(retrofit())
}
