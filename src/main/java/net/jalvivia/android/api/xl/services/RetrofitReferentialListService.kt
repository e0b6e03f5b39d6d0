/*
 * Fetches a referential list by name, placing the name as the last path segment, so a list named
 * "countries" is requested at /referential_lists/countries. The proxy is created once, and each
 * fetch asks the supplier again for the Retrofit passed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Implementation of [ReferentialListService]
 */
class RetrofitReferentialListService(
    private val retrofit: () -> Retrofit
) : ReferentialListService {

    interface Service {
        @GET("/referential_lists/{name}")
        fun getReflists(@Path("name") name: String): Call<JsonReflistsResponse>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getReflists(reflistName: String): ApiResponse<JsonReflistsResponse> =
        service.getReflists(reflistName).executeForApiResponse(retrofit())
}
