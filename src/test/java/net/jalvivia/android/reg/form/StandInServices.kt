package net.jalvivia.android.reg.form

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.AccountService
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The account service as the app's Retrofit stack builds it, pointed at the API stand-in with an anonymous token. */
fun ApiStandIn.accountService(): AccountService {
    val grant = Request.Builder().url(baseUrl() + "/token").header("Authorization", "Basic app")
        .post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
    // This call blocks until the reply arrives. A missing body throws through !!, and a reply
    // without access_token makes getString throw, so a broken grant fails the test before any
    // service exists.
    val token = OkHttpClient().newCall(grant).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    val client = OkHttpClient.Builder()
        .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    val retrofit = Retrofit.Builder().baseUrl(baseUrl()).client(client).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    // RetrofitServices takes two providers, and here both hand back the same Retrofit instance.
    return RetrofitServices({ retrofit }, { retrofit }).get(AccountService::class.java)
}
