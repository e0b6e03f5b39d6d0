/*
 * Asks the marketing-code endpoint in one of two ways, both a GET whose query map is the only
 * input. Either the three attribution fields of a MarketingEntity are sent, or a known marketing
 * code is sent alone. Both answer with a MarketingCodeResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.acquisition.MarketingCodeResponse
import net.jalvivia.android.api.xl.models.apixl.acquisition.MarketingEntity
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Implementation of [MarketingCodeService]: the marketing code of an install attribution, asked
 * before any member signs in.
 */
class RetrofitMarketingCodeService(
    private val retrofit: () -> Retrofit
) : MarketingCodeService {

    interface Service {
        @GET("/tracking/marketing_code")
        fun getMarketingCode(@QueryMap params: Map<String, String>): Call<MarketingCodeResponse>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * Only creative, campaign and adgroup are taken from the entity, each as it stands, as the
     * query parameters of the same endpoint used by getMarketingCode.
     */
    override fun sendMarketingEntity(marketingEntity: MarketingEntity): ApiResponse<MarketingCodeResponse> =
        service.getMarketingCode(
            mapOf(
                "creative" to marketingEntity.creative,
                "campaign" to marketingEntity.campaign,
                "adgroup" to marketingEntity.adgroup
            )
        ).executeForApiResponse(retrofit())

    override fun getMarketingCode(marketingCode: String): ApiResponse<MarketingCodeResponse> =
        service.getMarketingCode(mapOf("marketing_code" to marketingCode)).executeForApiResponse(retrofit())
}
