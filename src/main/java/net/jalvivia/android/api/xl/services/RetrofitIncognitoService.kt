/*
 * Drives incognito mode over four requests: a POST whose path segment carries the activate
 * argument, a GET for the current state, a GET for the last incognito list, and a PUT that sends
 * an UpdateIncognitoBody. The proxy is created once from the supplier, and each call asks the
 * supplier again for the Retrofit passed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoList
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.models.incognito.UpdateIncognitoBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Implementation of [IncognitoService]
 */
class RetrofitIncognitoService(
    private val retrofit: () -> Retrofit
) : IncognitoService {

    interface Service {
        @POST("/incognito/{activate}")
        fun activate(@Path("activate") activate: String): Call<Void>

        @GET("/incognito")
        fun fetch(): Call<JsonIncognitoResult>

        @GET("/incognito/last")
        fun lastIncognito(): Call<JsonIncognitoList>

        @PUT("/incognito")
        fun update(@Body body: UpdateIncognitoBody): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * The string becomes the last path segment as given, so its value selects the endpoint under
     * /incognito.
     */
    override fun activate(activate: String): ApiResponse<Any> = service.activate(activate).executeForApiResponse(retrofit())

    override fun fetch(): ApiResponse<JsonIncognitoResult> = service.fetch().executeForApiResponse(retrofit())

    override fun lastIncognito(): ApiResponse<JsonIncognitoList> = service.lastIncognito().executeForApiResponse(retrofit())

    override fun update(body: UpdateIncognitoBody): ApiResponse<Any> = service.update(body).executeForApiResponse(retrofit())
}
