/*
 * Lists, deletes and saves searches. Saving either creates or updates, depending on the id, and
 * both ways answer with the searches model. The proxy is created once from the supplier, and each
 * call asks the supplier again for the Retrofit handed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSaveSearch
import net.jalvivia.android.api.xl.models.apixl.savedsearches.JsonSearches
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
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

        /**
         * Deletion takes the id as a String while update takes an Int, yet both fill a {id}
         * segment under /searches.
         */
        @DELETE("/searches/{id}")
        fun delete(@Path("id") id: String): Call<Void>

        @POST("/searches")
        fun create(@Body search: JsonSaveSearch): Call<JsonSearches>

        @PUT("/searches/{id}")
        fun update(@Path("id") id: Int, @Body search: JsonSaveSearch): Call<JsonSearches>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getSavedSearches(): ApiResponse<JsonSearches> = service.getSavedSearches().executeForApiResponse(retrofit())

    override fun delete(id: String): ApiResponse<Void> = service.delete(id).executeForApiResponse(retrofit())

    /**
     * An id of -1 selects creation: save(-1, search) posts to /searches, while save(7, search)
     * puts to /searches/7.
     */
    override fun save(id: Int, search: JsonSaveSearch): ApiResponse<JsonSearches> =
        (if (id == -1) service.create(search) else service.update(id, search)).executeForApiResponse(retrofit())
}
