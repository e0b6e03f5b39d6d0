/*
 * Reads the gentleman badge mini-site with one GET. siteUrl has no stored value, so each read of
 * the property sends a new request through the lazily created proxy.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.gentleman.JsonMiniSite
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Implementation of [BadgeGentlemenService]
 */
class RetrofitBadgeGentlemenService(
    private val retrofit: () -> Retrofit
) : BadgeGentlemenService {

    interface Service {
        @GET("/gentleman_badge/site")
        fun getSite(): Call<JsonMiniSite>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override val siteUrl: ApiResponse<JsonMiniSite>
        get() = service.getSite().executeForApiResponse(retrofit())
}
