package net.jalvivia.android.app.cache

import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.MembersService
import net.jalvivia.stubs.api.ApiStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The members service as the cached service factory wraps it, against the API stand-in signed in as Alice. */
@RunWith(RobolectricTestRunner::class)
class CachedMembersServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val standIn = ApiStandIn.start(0)
    private val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    private var now = 1_000L
    private val refreshes = mutableListOf<Runnable>()

    private fun retrofit(): Retrofit {
        val token = OkHttpClient().newCall(
            Request.Builder().url(standIn.baseUrl() + "/oauth/v2/token").header("Authorization", "Basic app")
                .post(FormBody.Builder().add("grant_type", "password")
                    .add("username", "alice@example.test").add("password", "alice-secret").build())
                .build()
        ).execute().use { JSONObject(it.body!!.string()).getString("access_token") }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder().baseUrl(standIn.baseUrl() + "/").client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
    }

    @After
    fun tearDown() = standIn.close()

    @Test
    fun memberIsServedFromCacheAndRefreshedWhenStale() {
        val retrofit = retrofit()
        val cache = DatedFileCache(Members::class, moshi, File(folder.root, "CACHE_MEMBER"), ReentrantLock(), now = { now })
        val service = CachedMembersService(RetrofitServices({ retrofit }, { retrofit }).get(MembersService::class.java), cache) {
            refreshes.add(it)
        }

        val first = service.getMembers()
        assertEquals("1001", first.body?.member?.aboId)
        assertNull(first.headers["X-Cache"])

        val second = service.getMembers()
        assertEquals(listOf("HIT from ${cache.cacheKey()}"), second.headers["X-Cache"])
        assertEquals(0, refreshes.size)

        now += DatedFileCache.FIVE_MINUTES_MILLIS
        assertEquals("1001", service.getMembers().body?.member?.aboId)
        assertEquals(1, refreshes.size)
    }
}
