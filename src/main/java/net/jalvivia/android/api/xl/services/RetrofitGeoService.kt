/*
 * Looks up places through two endpoints: a search that takes its filters as query parameters, and
 * a lookup of one place by the id in its path. Both go through execute, which asks the supplier
 * again for the Retrofit handed to executeForApiResponse.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import net.jalvivia.android.api.xl.models.apixl.geo.JsonPlaceResult
import net.jalvivia.android.api.xl.models.apixl.geo.Places
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Implementation of [GeoService]
 */
class RetrofitGeoService(
    private val retrofit: () -> Retrofit
) : GeoService {

    interface Service {
        @GET("/geo/places")
        fun getPlaces(@QueryMap params: Map<String, String>): Call<Places>

        @GET("/geo/places/{placeId}")
        fun getPlace(@Path("placeId") placeId: String): Call<JsonPlaceResult>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    /**
     * listOfNotNull drops null coordinates, so getPlaces(source, id, 48.5, null) sends source, id
     * and latitude=48.5 but no longitude.
     */
    override fun getPlaces(source: String, id: String, latitude: Double?, longitude: Double?): ApiResponse<Places> =
        execute(
            service.getPlaces(
                listOfNotNull(
                    "source" to source,
                    "id" to id,
                    latitude?.let { "latitude" to it.toString() },
                    longitude?.let { "longitude" to it.toString() }
                ).toMap()
            )
        )

    /**
     * Sends the same request as the search getPlaces, with placeId going out as the id query
     * parameter.
     */
    override fun convertPlace(source: String, placeId: String, latitude: Double?, longitude: Double?): ApiResponse<Places> =
        getPlaces(source, placeId, latitude, longitude)

    /**
     * The id is turned into the path segment with toString, so 42 requests /geo/places/42.
     */
    override fun getPlaces(placeId: Int?): ApiResponse<JsonPlaceResult> =
        execute(service.getPlace(placeId.toString()))

    private fun <T> execute(call: Call<T>): ApiResponse<T> = call.executeForApiResponse(retrofit())
}
