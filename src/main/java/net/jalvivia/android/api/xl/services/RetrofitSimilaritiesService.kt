/*
 * Declares the Retrofit endpoint that fetches Similarities for one aboId, sending the with_labels
 * query value, and creates its proxy from the supplied Retrofit factory on first access.
 */
package net.jalvivia.android.api.xl.services

import net.jalvivia.android.api.xl.models.similarities.Similarities
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

class RetrofitSimilaritiesService(private val retrofit: () -> Retrofit) : SimilaritiesService {

    interface Service {
        @GET("/similarities/{aboId}")
        fun fetch(@Path("aboId") aboId: String, @Query("with_labels") labelDefault: Int): Call<Similarities>
    }

    val service: Service by lazy { retrofit().create(Service::class.java) }

}
