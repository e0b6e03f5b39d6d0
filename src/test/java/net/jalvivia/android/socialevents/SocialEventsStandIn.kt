/*
 * Provides fixtures shared by the social-events tests. socialEventsServices signs in to an
 * ApiStandIn through its token endpoint and returns a ServiceFactory whose Retrofit calls carry
 * the resulting bearer token. RecordingTracker keeps tracked events as strings, and TestBrand
 * supplies fixed brand values.
 */
package net.jalvivia.android.socialevents

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.ServiceFactory
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.registerSocialEventAdapters
import net.jalvivia.android.brand.BrandResources
import net.jalvivia.android.tracker.AppTracker
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The app's Retrofit services with the social-events adapters, signed in to the API stand-in. */
fun socialEventsServices(standIn: ApiStandIn, email: String = "alice@example.test", password: String = "alice-secret"): ServiceFactory {
    // Posts a password grant with plain OkHttp before any Retrofit instance exists. A refused
    // login throws here, either on body!! or on getString when access_token is missing.
    val token = OkHttpClient().newCall(
        Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
            .post(FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build())
            .build()
    ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
    // The token is captured once. header() replaces any Authorization header on each request
    // instead of adding a second one.
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()
    // Registers the core, members and social-event adapters; the empty lambda configures nothing
    // extra.
    val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().registerSocialEventAdapters().build()
    // The base URL ends with a slash, which Retrofit requires.
    val retrofit = Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
        .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    // Both suppliers return the same Retrofit instance.
    return RetrofitServices({ retrofit }, { retrofit })
}

/** Keeps the tracked events as "category/action/label". */
class RecordingTracker : AppTracker {
    val events = mutableListOf<String>()
    override fun trackScreen(screen: String?) = Unit
    override fun trackPage(virtualPageName: String) = Unit
    /**
     * A null part is written as "null" by the string template.
     */
    override fun trackEvent(category: String?, action: String?, label: String?) { events += "$category/$action/$label" }
    override fun trackPurchase(category: String?, action: String?, label: String?, value: Long?) = Unit
    override fun trackDimensions(map: Map<String, String>) = Unit
}

object TestBrand : BrandResources {
    override val name = "Jalvivia"
    override val groupName = "Jalvivia group"
    override val minAge = 18
    override val maxAge = 99
    override val minReferentialId = 0
    override val maxReferentialId = 0
}
