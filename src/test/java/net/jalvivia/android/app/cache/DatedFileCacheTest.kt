/*
 * Exercises the age rules of DatedFileCache with a fake clock. With minAgeMillis 100 and
 * maxAgeMillis 1,000, an entry younger than 100 ms is contained. Between 100 and 1,000 ms it is
 * still found but no longer contained. At 1,000 ms it is dropped along with its file. Entries
 * stored by id age separately. The last two tests check MemoryBackedCache instances that share one
 * map, where clear removes only the entries of its own name.
 */
package net.jalvivia.android.app.cache

import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DatedFileCacheTest {

    @get:Rule
    val folder = TemporaryFolder()

    private var now = 1_000L

    private fun cache(file: File = File(folder.root, "CACHE_TEST")) = DatedFileCache(
        String::class, Moshi.Builder().build(), file, ReentrantLock(),
        maxAgeMillis = 1_000, minAgeMillis = 100, now = { now }
    )

    @Test
    fun valueIsRecentThenStaleThenExpiredAndRemoved() {
        val cache = cache()
        cache.setValue("member")
        assertEquals("member", cache.find(String::class.java))
        assertTrue(cache.contains(String::class.java))

        now += 100
        assertFalse(cache.contains(String::class.java))
        // A new cache over the same file still finds the value, so the value is read back from
        // disk and not only from memory.
        assertEquals("member", cache().find(String::class.java))

        now += 900
        assertNull(cache.find(String::class.java))
        assertFalse(File(folder.root, "CACHE_TEST").exists())
    }

    @Test
    fun entriesByIdExpireOneByOne() {
        val cache = cache()
        cache.putById("first", "1")
        now += 500
        cache.putById("second", "2")
        // At this point the first entry is 1,100 ms old and the second 600 ms old, so only the
        // first is past the 1,000 ms limit.
        now += 600
        assertNull(cache.findById(String::class.java, "1"))
        assertEquals("second", cache.findById(String::class.java, "2"))
    }

    @Test
    fun memoryCacheClearDropsItsValuesByIdOnly() {
        val store = mutableMapOf<String, Any>()
        val boosts = MemoryBackedCache<String>("CACHE_BOOSTS", store)
        val rights = MemoryBackedCache<String>("CACHE_RIGHTS", store)
        boosts.setValue("all")
        boosts.putById("three", "3")
        rights.setValue("rights")

        boosts.clear()
        assertNull(boosts.find(String::class.java))
        assertNull(boosts.findById(String::class.java, "3"))
        assertEquals("rights", rights.find(String::class.java))
    }

    @Test
    fun memoryCacheClearLeavesTheCacheWhoseNameExtendsItsName() {
        val store = mutableMapOf<String, Any>()
        val incognito = MemoryBackedCache<String>("CACHE_INCOGNITO", store)
        val incognitoList = MemoryBackedCache<String>("CACHE_INCOGNITO_LIST", store)
        incognito.setValue("result")
        incognitoList.setValue("list")

        incognito.clear()
        assertNull(incognito.find(String::class.java))
        assertEquals("list", incognitoList.find(String::class.java))
    }
}
