/*
 * Exercises RemoteConfigRefresher two ways. First it invokes the refresher against a local API
 * server. Then it asks the refresher's fetch-due and frequency checks about an in-memory remote
 * config on a fixed clock. For the fetch, the test gets a client-credentials access token itself
 * and builds a Retrofit whose client adds that token as a bearer header, so
 * RetrofitConfigurationService reaches the authorized endpoint. The refresher's return value, the
 * raised flag and the configurations passed to the capturing lambda are all checked.
 */
package net.jalvivia.android.common.configuration.remote.config

import com.squareup.moshi.Moshi
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.ObservableFlag
import net.jalvivia.android.api.xl.models.apixl.configurations.model.JsonConfigurations
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.services.RetrofitConfigurationService
import net.jalvivia.remoteconfig.InMemoryRemoteConfig
import net.jalvivia.stubs.api.ApiStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import okhttp3.Credentials
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@RunWith(RobolectricTestRunner::class)
class RemoteConfigRefresherTest {

    @Test
    fun configurationsAreFetchedFromTheApiAndRaiseTheFlag() {
        ApiStandIn.start(0).use { api ->
            val base = "http://localhost:${api.port()}/"
            // Posts grant_type=client_credentials with basic auth to the token endpoint and reads
            // the reply as raw text.
            val grant = OkHttpClient().newCall(
                Request.Builder().url(base + "token").header("Authorization", Credentials.basic("app", "secret")).post(FormBody.Builder().add("grant_type", "client_credentials").build()).build()
            ).execute().body!!.string()
            // The token is pulled from the JSON text with a regular expression on access_token. A
            // missing field makes find return null and the !! throw.
            val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(grant)!!.groupValues[1]
            // Every request through this client carries the bearer token; header() replaces any
            // Authorization header already set.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build()
            val retrofit = Retrofit.Builder()
                .baseUrl(base)
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().registerCoreAdapters { }.build()))
                .build()
            val flag = ObservableFlag {}
            var synced: JsonConfigurations? = null
            // The third lambda stores what it receives in synced, the fourth rethrows whatever it
            // receives so a failure fails the test, and the last always answers true. The trailing
            // () runs the refresher and returns a Boolean.
            val ready = RemoteConfigRefresher(RetrofitConfigurationService { retrofit }, flag, { synced = it }, { throw it }, { true })()

            assertTrue(ready)
            assertTrue(flag.value)
            assertNotNull(synced)
        }
    }

    @Test
    fun aFetchIsDueOnlyOnceTheFrequencyHasElapsedAndNeverWhenDisabled() {
        val now = Instant.parse("2024-05-20T12:00:00Z")
        val config = InMemoryRemoteConfig()
        // The check reads the config on each call, so the saves between calls change its answer.
        val due = RemoteConfigRefresher.createFetchDueCheck(config, Clock.fixed(now, ZoneOffset.UTC))

        // With nothing saved under __internal__, a fetch is due.
        assertEquals(true, due())
        // With frequency 10, a last fetch 5 minutes (300 s) before now is not due, and at 15
        // minutes (900 s) it is. The threshold lies between those two.
        config.save("__internal__", mapOf("configuration_frequency" to 10, "last_configuration_fetch" to now.epochSecond - 5 * 60))
        assertEquals(false, due())
        config.save("__internal__", mapOf("configuration_frequency" to 10, "last_configuration_fetch" to now.epochSecond - 15 * 60))
        assertEquals(true, due())
        // A frequency of -1 blocks fetching: both the due check and the frequency check answer
        // false, even with no last fetch time saved.
        config.save("__internal__", mapOf("configuration_frequency" to -1))
        assertEquals(false, due())
        assertEquals(false, RemoteConfigRefresher.createFrequencyCheck(config)())
    }
}
