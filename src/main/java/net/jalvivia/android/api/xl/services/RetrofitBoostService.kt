/*
 * Reads, activates and resets boosts with three requests on the boosts paths. A read filters by
 * the status's value, sent as the status query parameter. Activation posts with no body, and reset
 * sends a DELETE on the collection. The proxy is created once from the supplier, and each call
 * asks the supplier again for the Retrofit passed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Implementation of [BoostService]
 */
class RetrofitBoostService(
    private val retrofit: () -> Retrofit
) : BoostService {

    interface Service {
        @GET("/boosts")
        fun get(@Query("status") status: String): Call<Boosts>

        @POST("/boosts/activation")
        fun activate(): Call<Void>

        @DELETE("/boosts")
        fun reset(): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getBoosts(boostStatus: BoostStatus): ApiResponse<Boosts> =
        service.get(boostStatus.value).executeForApiResponse(retrofit())

    override fun activate(): ApiResponse<Void> = service.activate().executeForApiResponse(retrofit())

    override fun resetBoosts(): ApiResponse<Void> = service.reset().executeForApiResponse(retrofit())
}
