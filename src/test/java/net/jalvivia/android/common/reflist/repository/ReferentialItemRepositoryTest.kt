/*
 * Checks ReferentialItemRepositoryImpl against the /referential_lists data of the server
 * ApiStandIn starts. retrofit signs in with a password grant, then builds a Retrofit whose OkHttp
 * client adds the bearer token to every request. The test fetches one key that exists and one that
 * does not.
 */
package net.jalvivia.android.common.reflist.repository

import com.squareup.moshi.Moshi
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.RetrofitReferentialListService
import net.jalvivia.android.common.reflist.parse.PairIdTextParser
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * One referential key's values fetched from the API stand-in's /referential_lists, signed in as Alice.
 */
@RunWith(RobolectricTestRunner::class)
class ReferentialItemRepositoryTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * The service takes retrofit as a lambda; standIn is declared above it, so the base URL is
     * available whenever the lambda runs.
     */
    private val service = RetrofitReferentialListService { retrofit() }

    private fun retrofit(): Retrofit {
        // Posts a password grant with Basic app credentials to /oauth/v2/token and reads
        // access_token from the JSON reply; use closes the response.
        val token = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
                .post(FormBody.Builder().add("grant_type", "password")
                    .add("username", "alice@example.test").add("password", "alice-secret").build())
                .build()
        ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // The interceptor copies each request and adds the Authorization header, so every call
        // through this client carries the token.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // The base URL ends in a slash, as Retrofit requires for relative endpoint paths.
        return Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build())).build()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun aKeysValuesAreFetchedAndAnAbsentKeyFailsAsParsingError() {
        // Reads the eyes key from the reply's profile.me and parses its id and text pairs into a
        // map for the argument F.
        val eyes = ReferentialItemRepositoryImpl(service, { it.profile?.me }, PairIdTextParser(), "eyes")
        assertEquals(mapOf(1 to "brown", 2 to "blue", 3 to "green"), eyes.fetchItems("F"))

        // An absent key must raise ReferentialItemException with the message Parsing error; fail()
        // is reached only if nothing is thrown.
        try {
            ReferentialItemRepositoryImpl(service, { it.profile?.me }, PairIdTextParser(), "tattoos").fetchItems("F")
            fail()
        } catch (e: ReferentialItemException) {
            assertEquals("Parsing error", e.message)
        }
    }
}
