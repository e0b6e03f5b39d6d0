/*
 * Keeps one Moshi-serialised value, or a map of values keyed by string id, in a single JSON file,
 * each wrapped with the time it was written. Every method that touches the file holds the shared
 * lock for the whole read or write. find and findById read under the lock, release it, then call
 * clear or remove, which take it again to drop an entry older than maxAgeMillis. contains instead
 * compares age against minAgeMillis. Most I/O and JSON failures are logged at verbose level and
 * swallowed, so callers only see null, false or no effect.
 */
package net.jalvivia.android.app.cache

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import kotlin.concurrent.withLock
import kotlin.reflect.KClass
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

/**
 * Cache implementation with 24h and 5 minutes validity by default.
 * A Cache entry is valid for 24 hours, it is available for reading from this cache during that time.
 * It is recent during the 5 first minutes after being set in cache.
 *
 * @property clazz cached object class
 * @property moshi cached object json converter
 * @property file cache file
 * @property lock lock guarding every access to the cache file
 * @property maxAgeMillis Time to live of a cache entry
 * @property minAgeMillis age for content to be considered recent
 * @property now currentTime source
 */
open class DatedFileCache<T : Any>(
    private val clazz: KClass<T>,
    private val moshi: Moshi,
    private val file: File,
    private val lock: Lock,
    private val maxAgeMillis: Long = ONE_DAY_MILLIS,
    private val minAgeMillis: Long = FIVE_MINUTES_MILLIS,
    private val now: () -> Long = { System.currentTimeMillis() }
) : Cache<T> {

    // A failed delete is only logged by deleteFile, and the stale file stays in place.
    override fun clear() {
        lock.withLock { deleteFile() }
    }

    override fun setValue(value: T) {
        lock.withLock {
            try {
                // The write time from now() is stored next to the value, and isWithinMaxAge and
                // contains later measure age from it.
                val wrapper = DatedCacheWrapper(now(), value)
                // A parameterized type is built so Moshi can serialise T at runtime from the
                // constructor's clazz.
                val adapter = moshi.adapter<DatedCacheWrapper<T>>(Types.newParameterizedType(DatedCacheWrapper::class.java, clazz.java))
                // Okio's sink overwrites the file, so this single wrapper replaces whatever was
                // stored before, including a map written by putById.
                file.sink().buffer().use { sink ->
                    adapter.toJson(sink, wrapper)
                }
            } catch (e: IOException) {
                // The caller gets no signal that the write failed; the old content may remain, or
                // the file may be partly written.
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            }
        }
    }

    // Example with the defaults: an entry written 25 hours ago gives now() - date = 25h, which is
    // not below 24h, so the whole file is deleted and null is returned.
    override fun find(clazz: Class<T>): T? {
        val wrapper = readWrapper(clazz)
        return if (wrapper != null) {
            if (isWithinMaxAge(wrapper.date)) wrapper.data else {
                clear()
                null
            }
        } else {
            null
        }
    }

    override fun putById(value: T, id: String) {
        lock.withLock {
            try {
                val wrapper = DatedCacheWrapper(now(), value)
                val listAdapter = moshi.adapter<Map<String, DatedCacheWrapper<T>>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Types.newParameterizedType(DatedCacheWrapper::class.java, clazz.java)
                    )
                )
                // A missing file is created and a zero-length one is treated as an empty map, so
                // the first put starts from no entries.
                val map = if (!file.exists()) {
                    file.createNewFile()
                    emptyMap<String, DatedCacheWrapper<T>>()
                } else if (file.length() == 0L) {
                    emptyMap<String, DatedCacheWrapper<T>>()
                } else {
                    try {
                        file.source().buffer().use { source ->
                            listAdapter.fromJson(source)
                        } ?: emptyMap()
                    } catch (e: JsonDataException) {
                        // Unparsable content is discarded by recreating an empty file, so every
                        // earlier entry is lost and only the new id is written.
                        Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                        if (file.delete()) file.createNewFile() else {}
                        emptyMap()
                    }
                }
                // Adding to the map returns a new map in which an existing id is replaced, so each
                // id keeps only its latest value.
                val newMap: Map<String, DatedCacheWrapper<T>> = map + (id to wrapper)
                // The whole map is rewritten on every put, so the cost grows with the number of
                // stored ids.
                file.sink().buffer().use { sink ->
                    listAdapter.toJson(sink, newMap)
                }
            } catch (e: IOException) {
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            }
        }
    }

    // Only the expired id is removed; the other entries in the map stay in the file.
    override fun findById(clazz: Class<T>, id: String): T? {
        val wrapper = readWrapperById(clazz, id)
        return if (wrapper != null) {
            if (isWithinMaxAge(wrapper.date)) wrapper.data else {
                remove(id)
                null
            }
        } else {
            null
        }
    }

    /**
     * Tells whether the stored value is younger than [minAgeMillis].
     */
    override fun contains(clazz: Class<T>): Boolean {
        // Returns true only for a fresh single-value entry. Example: written 3 minutes ago gives 3
        // < 5, so true; at 6 minutes it gives false, although find would still return the value.
        lock.withLock {
            return try {
                if (file.exists() && file.length() > 0) {
                    file.source().buffer().use { source ->
                        val adapter = moshi.adapter<DatedCacheWrapper<T>>(Types.newParameterizedType(DatedCacheWrapper::class.java, clazz))
                        // These returns inside use exit contains directly, and the stream is
                        // closed on the way out.
                        val date = adapter.fromJson(source)?.date ?: return false
                        return now() - date < minAgeMillis
                    }
                } else {
                    false
                }
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                false
            } catch (e: IOException) {
                Timber.v(e, "Cannot read value from cache, %s:", path)
                false
            }
        }
    }

    // Takes no lock itself; clear is the locked path to it.
    fun deleteFile() {
        if (!file.delete()) {
            Timber.w("Cannot delete file: %s", path)
        }
    }

    // The key is the absolute file path, so two caches on the same file report the same key.
    override fun cacheKey(): String = path

    val path: String
        get() = file.absolutePath

    // The comparison is strict, so an entry exactly maxAgeMillis old counts as expired.
    fun isWithinMaxAge(date: Long) = now() - date < maxAgeMillis

    // A missing file, an empty file, bad JSON and an I/O error all give null, so callers cannot
    // tell them apart.
    internal fun readWrapper(clazz: Class<T>): DatedCacheWrapper<T>? {
        lock.withLock {
            return try {
                if (!file.exists()) {
                    Timber.tag(path).d("Cannot read value from cache, file:%s does not exist", path)
                    null
                } else if (file.length() <= 0) {
                    Timber.tag(path).d("Cannot read value from cache, file:%s is empty", path)
                    null
                } else {
                    return file.source().buffer().use { source ->
                        val adapter = moshi.adapter<DatedCacheWrapper<T>>(Types.newParameterizedType(DatedCacheWrapper::class.java, clazz))
                        adapter.fromJson(source)
                    }
                }
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                null
            } catch (e: IOException) {
                Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                null
            }
        }
    }

    // The whole map is parsed just to look up one id; an absent id, or a null parse result, gives
    // null.
    internal fun readWrapperById(clazz: Class<T>, id: String): DatedCacheWrapper<T>? {
        lock.withLock {
            return try {
                if (!file.exists()) {
                    Timber.tag(path).d("Cannot read value from cache, file:%s does not exist", path)
                    null
                } else if (file.length() <= 0) {
                    Timber.tag(path).d("Cannot read value from cache, file:%s is empty", path)
                    null
                } else {
                    return file.source().buffer().use { source ->
                        val adapter =
                            Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(DatedCacheWrapper::class.java, clazz)).let {
                                moshi.adapter<Map<String, DatedCacheWrapper<T>>>(it)
                            }
                        val map = adapter.fromJson(source) ?: emptyMap()
                        map[id]
                    }
                }
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                null
            } catch (e: IOException) {
                Timber.tag(path).v(e, "Cannot read value from cache, %s:", path)
                null
            }
        }
    }

    // A missing file is created and then written with an empty map. Unlike putById, a zero-length
    // file goes straight to the parser, and any failure there is caught below, so nothing is
    // written.
    open fun remove(id: String) {
        lock.withLock {
            try {
                val listAdapter = moshi.adapter<Map<String, DatedCacheWrapper<T>>>(
                    Types.newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        Types.newParameterizedType(DatedCacheWrapper::class.java, clazz.java)
                    )
                )
                val map = if (!file.exists()) {
                    file.createNewFile()
                    emptyMap<String, DatedCacheWrapper<T>>()
                } else {
                    file.source().buffer().use { source ->
                        listAdapter.fromJson(source) ?: emptyMap()
                    }
                }.toMutableMap()
                // Removing an id that is not present leaves the map unchanged, but the file is
                // still rewritten.
                map.remove(id)
                file.sink().buffer().use { sink ->
                    listAdapter.toJson(sink, map)
                }
            } catch (e: FileNotFoundException) {
                Timber.v(e, "Cannot delete file (doesn't exist): %s", path)
            } catch (e: IOException) {
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            } catch (e: JsonDataException) {
                Timber.tag(path).v(e, "Cannot write value in cache, %s:", path)
            }
        }
    }

    companion object {
        /**
         * These are the default maxAgeMillis and minAgeMillis used by the constructor.
         */
        val ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1)
        val FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }
}
