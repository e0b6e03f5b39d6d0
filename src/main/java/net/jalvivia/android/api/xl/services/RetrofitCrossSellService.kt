/*
 * Declares the cross-sell GET endpoint and a Retrofit implementation of it that is built lazily
 * from retrofitProvider on first use.
 */
package net.jalvivia.android.api.xl.services

import java.util.LinkedHashMap
import net.jalvivia.android.api.xl.models.apixl.crosssell.CrossSell
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.QueryMap

internal class RetrofitCrossSellService(
    private val retrofitProvider: () -> Retrofit
) : CrossSellService {

    private val service: Service by lazy { retrofitProvider().create(Service::class.java) }

    internal interface Service {

        @GET("/cross_sell")
        fun get(@QueryMap data: LinkedHashMap<String, String>): Call<CrossSell>

    }



}
