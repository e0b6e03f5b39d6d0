/*
 * Fetches inbox threads either from the fixed threads path or from a URL that the caller gives.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Implementation of [ThreadsService]
 */
class RetrofitThreadsService(
    private val retrofit: () -> Retrofit
) : ThreadsService {

    interface Service {
        @GET("/inbox/threads")
        fun getThreads(): Call<Threads>

        @GET
        fun getThreads(@Url url: String): Call<Threads>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getThreads(id: String?): ApiResponse<Threads> = (if (id == null) service.getThreads() else service.getThreads(id)).executeForApiResponse(retrofit())
}
