/*
 * Fetches advertising data with one GET request. The Retrofit proxy is built from the supplier on
 * first use and then kept, while each call asks the supplier again for the Retrofit that it hands
 * to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.advertising.JsonAdvertising
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Implementation of [AdvertisingService]
 */
class RetrofitAdvertisingService(
    private val retrofit: () -> Retrofit
) : AdvertisingService {

    interface Service {
        @GET("/advertising")
        fun getAdvertising(): Call<JsonAdvertising>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getAdvertising(): ApiResponse<JsonAdvertising> = service.getAdvertising().executeForApiResponse(retrofit())
}
