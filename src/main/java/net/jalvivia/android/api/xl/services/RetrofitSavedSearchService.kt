package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearches
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Implementation of [SavedSearchService]
 */
class RetrofitSavedSearchService(
    private val retrofit: () -> Retrofit
) : SavedSearchService {

    interface Service {
        @GET("/searches")
        fun getSavedSearches(): Call<JsonSearches>

        @DELETE("/searches/{id}")
        fun delete(@Path("id") id: String): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getSavedSearches(): ApiResponse<JsonSearches> = service.getSavedSearches().executeForApiResponse(retrofit())

    override fun delete(id: String): ApiResponse<Void> = service.delete(id).executeForApiResponse(retrofit())
}
