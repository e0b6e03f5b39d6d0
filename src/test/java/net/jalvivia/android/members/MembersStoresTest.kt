/*
 * Exercises ServiceBlockStore and InteractionsPaginator against one ApiStandIn, through a
 * RetrofitInteractionService signed in with a password grant. The block test drives the store with
 * a clock that advances on every reading, so each request gets a later time than the one before.
 * It then checks the blocked and unblocked id lists and the observer count. The paginator test
 * reads a list with no entries and checks that only invalidate(), not the empty read, reaches the
 * observers.
 */
package net.jalvivia.android.members

import com.squareup.moshi.Moshi
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset
import net.jalvivia.android.api.xl.models.enums.Direction
import net.jalvivia.android.api.xl.models.enums.InteractionList
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.RetrofitInteractionService
import net.jalvivia.android.members.list.common.service.InteractionsPaginator
import net.jalvivia.android.members.store.ServiceBlockStore
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Block store and paged interaction lists against the API stand-in, signed in as Alice (1001).
 */
@RunWith(RobolectricTestRunner::class)
class MembersStoresTest {

    private val standIn = ApiStandIn.start(0)
    /**
     * The Retrofit factory is passed as a lambda, so the token request in retrofit() runs when the
     * service asks for it, not when the test instance is built.
     */
    private val service = RetrofitInteractionService({ retrofit() })
    /** Each reading is one second after the previous one, so later requests win. */
    private val clock = object : Clock() {
        var now = Instant.parse("2024-01-01T10:00:00Z")
        // Returns the current reading and then advances it: the first call gives the start
        // instant, the second one second later, and so on.
        override fun instant(): Instant = now.also { now = now.plusSeconds(1) }
        override fun getZone() = ZoneOffset.UTC
        // Asking for another zone returns the same clock, so readings stay in UTC.
        override fun withZone(zone: java.time.ZoneId) = this
    }

    private fun retrofit(): Retrofit {
        // Password grant against the token endpoint; execute() blocks, and use closes the response
        // once the body is read. A missing body throws NullPointerException and a reply without
        // access_token throws JSONException, failing the test before any service is built.
        val token = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
                .post(FormBody.Builder().add("grant_type", "password")
                    .add("username", "alice@example.test").add("password", "alice-secret").build())
                .build()
        ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        // Every request through this client carries the Bearer header with the token fetched
        // above; the token is not renewed.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        // Same adapter registration as standInServices, so replies decode into the app's models.
        val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
        // The base URL ends in a slash so that relative endpoint paths resolve under it.
        return Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun blockThenUnblockIsSentAndTracked() {
        val store = ServiceBlockStore(service, clock)
        var notified = 0
        store.addObserver { notified++ }

        assertTrue(store.block("1002").isSuccessful)
        // After one block, the store lists exactly that id.
        assertEquals(listOf("1002"), store.getBlockedIds())

        assertTrue(store.unblock("1002").isSuccessful)
        assertEquals(emptyList<String>(), store.getBlockedIds())
        // Unblocking moves the id from the blocked list to the unblocked list rather than just
        // dropping it.
        assertEquals(listOf("1002"), store.getUnblockedIds())
        // The block and unblock calls together must reach the observer four times.
        assertEquals(4, notified)
    }

    @Test
    fun paginatorKeepsNoPageWithoutMembers() {
        // Blocked profiles sent by the signed-in account, a list the ApiStandIn's data leaves
        // empty.
        val paginator = InteractionsPaginator(service, InteractionList.BLOCKED_PROFILES, Direction.SENT)
        var notified = 0
        paginator.addObserver { notified++ }

        val result = paginator.read()
        // A null cause means the read itself succeeded.
        assertNull(result.cause)
        // The empty page is not held, so the read changed nothing and notified no one.
        assertEquals(0, notified)
        // Invalidating tells the observers to fetch again even with no page held (a fetch may be under way).
        paginator.invalidate()
        assertEquals(1, notified)
    }
}
