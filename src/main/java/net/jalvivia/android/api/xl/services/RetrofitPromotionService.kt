/*
 * Fetches promotions with one GET. The proxy is created from the supplier on first use and kept,
 * and each fetch asks the supplier again for the Retrofit passed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.JsonPromotions
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Implementation of [PromotionService]
 */
class RetrofitPromotionService(
    private val retrofit: () -> Retrofit
) : PromotionService {

    interface Service {
        @GET("/promotions")
        fun getPromotions(): Call<JsonPromotions>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getPromotions(): ApiResponse<JsonPromotions> = service.getPromotions().executeForApiResponse(retrofit())
}
