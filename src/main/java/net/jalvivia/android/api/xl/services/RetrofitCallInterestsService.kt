/*
 * Reads and replaces the call interests on the members/me path. GET returns them, and PUT sends
 * the whole CallInterests object as the body and expects no response body. The proxy is built once
 * on first use, and each call asks the supplier again for the Retrofit passed to
 * executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.callinterests.CallInterests
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * Implementation of [CallInterestsService]
 */
class RetrofitCallInterestsService(
    private val retrofit: () -> Retrofit
) : CallInterestsService {

    interface Service {
        @GET("/members/me/call_interests")
        fun get(): Call<CallInterests>

        @PUT("/members/me/call_interests")
        fun put(@Body interests: CallInterests): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getCallInterests(): ApiResponse<CallInterests> = service.get().executeForApiResponse(retrofit())

    override fun putCallInterests(interests: CallInterests): ApiResponse<Void> =
        service.put(interests).executeForApiResponse(retrofit())
}
