/*
 * Fetches the app configurations with a single GET. The proxy is built on first use from the
 * Retrofit supplier, and each fetch asks the supplier again for the Retrofit that
 * executeForApiResponse uses to turn the call into an ApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonConfigurations
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Implementation of [ConfigurationService]
 */
class RetrofitConfigurationService(
    private val retrofit: () -> Retrofit
) : ConfigurationService {

    interface Service {
        @GET("/configurations")
        fun getConfigurations(): Call<JsonConfigurations>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun getConfigurations(): ApiResponse<JsonConfigurations> =
        service.getConfigurations().executeForApiResponse(retrofit())
}
