package net.jalvivia.android.inbox

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Signs a seed member in on the API stand-in and gives the app's Retrofit for that member. */
fun ApiStandIn.tokenFor(email: String, password: String): String = OkHttpClient().newCall(
        Request.Builder().url(baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }

fun ApiStandIn.retrofitFor(email: String, password: String): Retrofit {
    val token = tokenFor(email, password)
    // The token is read once here and reused on every request, so signing in another member needs
    // a new Retrofit.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    return Retrofit.Builder().baseUrl(baseUrl() + "/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
}
