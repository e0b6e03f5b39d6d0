/*
 * Sets and clears songs on the members/me path. put places the track id in the path of a PUT,
 * while delete sends a DELETE on the songs collection with no id, so it names no single track.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.executeForApiResponse
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Implementation of [SpotifyService]
 */
class RetrofitSpotifyService(
    private val retrofit: () -> Retrofit
) : SpotifyService {

    interface Service {
        @PUT("/members/me/songs/{trackId}")
        fun put(@Path("trackId") trackId: String): Call<Void>

        @DELETE("/members/me/songs")
        fun delete(): Call<Void>
    }

    private val service: Service by lazy { retrofit().create(Service::class.java) }

    override fun put(trackId: String): ApiResponse<Void> = service.put(trackId).executeForApiResponse(retrofit())

    override fun delete(): ApiResponse<Void> = service.delete().executeForApiResponse(retrofit())
}
