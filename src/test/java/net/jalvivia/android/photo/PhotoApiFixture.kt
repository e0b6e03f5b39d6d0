/*
 * Builds a Retrofit signed in on the local API server. It gets a password-grant token from
 * /oauth/v2/token and clears the member's search field with a PUT to /members/me. It then returns
 * a Retrofit whose OkHttp interceptor adds the bearer token to every request and whose Moshi has
 * the core and members adapters. Each call logs in again and makes a new client.
 */
package net.jalvivia.android.photo

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Retrofit signed in as Alice (1001, photo mandatory, two valid portraits) on the API stand-in. */
fun ApiStandIn.aliceRetrofit(): Retrofit {
    // getString throws when the reply has no access_token; use closes the response.
    val token = OkHttpClient().newCall(
        Request.Builder().url(baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password")
                .add("username", "alice@example.test").add("password", "alice-secret").build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    // The seed's search criteria are not yet in the app's typed shape (members part): cleared here.
    OkHttpClient().newCall(Request.Builder().url(baseUrl() + "/members/me").header("Authorization", "Bearer $token")
        .put("""{"search": null}""".toRequestBody("application/json".toMediaType())).build()).execute().close()
    // Every request through this client is rebuilt with the bearer header, so the services need no
    // token of their own.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    // Retrofit refuses a base URL that does not end in "/", hence the added slash.
    return Retrofit.Builder().baseUrl(baseUrl() + "/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
}
