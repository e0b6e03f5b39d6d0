/*
 * Checks the read-through cache that CachedMembersService puts in front of the Retrofit members
 * service. The first call reaches the MockWebServer and fills a DatedFileCache. A second call
 * within the fresh window is answered from the cache and marked with an X-Cache header. Once the
 * entry is stale, the call still yields the member and hands a refresh Runnable to the scheduling
 * lambda. The cache reads the mutable now field as its clock, and refreshes only collects the
 * scheduled work without running it.
 */
package net.jalvivia.android.app.cache

import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import net.jalvivia.android.api.xl.RetrofitServices
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.registerCoreAdapters
import net.jalvivia.android.api.xl.registerMembersAdapters
import net.jalvivia.android.api.xl.services.MembersService
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/** The members service as the cached service factory wraps it, over Retrofit against a local server. */
@RunWith(RobolectricTestRunner::class)
class CachedMembersServiceTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody("""{"member": {"aboid": "1001"}}""")
        }
    }
    private val moshi = Moshi.Builder().registerCoreAdapters { }.registerMembersAdapters().build()
    private var now = 1_000L
    private val refreshes = mutableListOf<Runnable>()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun memberIsServedFromCacheAndRefreshedWhenStale() {
        val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(MoshiConverterFactory.create(moshi)).build()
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
        // A single request on the server shows that the second read never left the cache.
        assertEquals(1, server.requestCount)

        // Moving the clock forward by FIVE_MINUTES_MILLIS makes the entry stale, so exactly one
        // refresh is queued.
        now += DatedFileCache.FIVE_MINUTES_MILLIS
        assertEquals("1001", service.getMembers().body?.member?.aboId)
        assertEquals(1, refreshes.size)
    }
}
