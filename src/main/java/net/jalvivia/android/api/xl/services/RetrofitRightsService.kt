/*
 * Fetches several rights in one request by joining their names with commas into the names query
 * parameter, so ["a", "b"] sends names=a,b. The proxy is built once from the supplier, and each
 * call asks it again for the Retrofit passed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.members.JsonRights
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Implementation of [RightsService]
 */
class RetrofitRightsService(
    private val retrofit: () -> Retrofit
) : RightsService {

    interface Service {
        @GET("/rights")
        fun getRights(@Query("names") names: String): Call<JsonRights>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getRights(rightsName: List<String>): ApiResponse<JsonRights> =
        service.getRights(rightsName.joinToString(",")).executeForApiResponse(retrofit())
}
