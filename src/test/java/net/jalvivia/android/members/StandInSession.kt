package net.jalvivia.android.members

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The app's Retrofit services against the API stand-in, signed in with a seeded account.
 */
fun standInServices(standIn: ApiStandIn, email: String = "alice@example.test", password: String = "alice-secret"): RetrofitServices {
    val token = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    val retrofit = Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    return RetrofitServices({ retrofit }, { retrofit })
}
