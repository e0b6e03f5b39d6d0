/*
 * Maps model classes to builders that make their caches: file caches stored as JSON under the app
 * cache directory with age limits, memory caches that share one concurrent map, or session caches
 * with no store passed in. cacheFor looks up the builder and runs it on every call, so built-in
 * caches share state through their file, the per-name lock and the shared map rather than through
 * the returned object. Each built cache gets this manager as its listener, and onValueChanged
 * passes values on to the listeners registered for matching classes. setKey clears the caches when
 * the user key changes or is null.
 */
package net.jalvivia.android.app.cache

import android.annotation.SuppressLint
import com.squareup.moshi.Moshi
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.reflect.KClass
import net.jalvivia.android.api.xl.models.JsonPromotions
import net.jalvivia.android.api.xl.models.account.JsonAccount
import net.jalvivia.android.api.xl.models.account.JsonAccountAuthentication
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.models.apixl.connection.JsonAccessTokens
import net.jalvivia.android.api.xl.models.apixl.contactfilters.JsonContactFilters
import net.jalvivia.android.api.xl.models.apixl.conversation.PostMessage
import net.jalvivia.android.api.xl.models.apixl.eligibility.JsonCatalog
import net.jalvivia.android.api.xl.models.apixl.inbox.Threads
import net.jalvivia.android.api.xl.models.apixl.interactions.Counters
import net.jalvivia.android.api.xl.models.apixl.invitations.DeclineInvitationRequest
import net.jalvivia.android.api.xl.models.apixl.members.JsonRights
import net.jalvivia.android.api.xl.models.apixl.members.Members
import net.jalvivia.android.api.xl.models.apixl.tracking.privacy.JsonOptins
import net.jalvivia.android.api.xl.models.cache.DeleteThreads
import net.jalvivia.android.api.xl.models.cache.ReadThread
import net.jalvivia.android.api.xl.models.gentleman.JsonMiniSite
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoList
import net.jalvivia.android.api.xl.models.incognito.JsonIncognitoResult
import net.jalvivia.android.api.xl.models.liverooms.JsonLiveRooms
import net.jalvivia.android.api.xl.models.referentiallists.JsonReflistsResponse
import net.jalvivia.android.api.xl.models.subscription.JsonSubscription
import net.jalvivia.android.api.xl.models.videocall.JsonCallInfos
import net.jalvivia.android.cache.CacheProvider

class ModelCacheManager(
    context: android.content.Context,
    private val moshiProvider: () -> Moshi,
    private val userCacheKeyStorage: KeyStore
) : CacheProvider, ObservableCache.Listener {

    /**
     * Each add or remove replaces this with a new immutable map instead of changing it, so
     * onValueChanged walks the map it read once.
     */
    private var observersByType = mapOf<Class<*>, List<net.jalvivia.android.cache.CacheListener<*>>>()
    private val cacheDirectory: File = context.cacheDir

    /**
     * Only touched inside the synchronized lockFor; it holds one lock per file cache name, so the
     * file caches rebuilt for one name all share that lock.
     */
    private val locksByKey = mutableMapOf<String, Lock>()
    /**
     * Shared by every memory cache, each of which keys its entries by its own name, so clearing
     * one leaves the others in place.
     */
    private val memoryValues = ConcurrentHashMap<String, Any>()
    /**
     * Keyed by Kotlin class, since cacheFor looks up clazz.kotlin. JsonAccessTokens has no entry
     * here, so it can only be present after registerCache. The built-in builders ignore the name
     * argument.
     */
    private val builders: MutableMap<KClass<*>, (String?) -> Any> = mutableMapOf(
        JsonReflistsResponse::class to {
            createFileCache(JsonReflistsResponse::class, "CACHE_REFERENTIAL_LISTS")
        },
        Counters::class to { createSessionCache<Counters>() },
        DeleteThreads::class to { createSessionCache<DeleteThreads>() },
        DeclineInvitationRequest::class to { createSessionCache<DeclineInvitationRequest>() },
        ReadThread::class to { createSessionCache<ReadThread>() },
        JsonCatalog::class to { createMemoryCache<JsonCatalog>("CACHE_ELIGIBILITY") },
        JsonAccount::class to { createFileCache(JsonAccount::class, "CACHE_ACCOUNT") },
        JsonAccountAuthentication::class to {
            createFileCache(
                JsonAccountAuthentication::class,
                "CACHE_ACCOUNT_AUTHENTICATION"
            )
        },
        JsonContactFilters::class to { createMemoryCache<JsonContactFilters>("CACHE_CONTACT_FILTERS") },
        JsonSubscription::class to { createFileCache(JsonSubscription::class, "CACHE_SUBSCRIPTION") },
        Members::class to { createMemoryCache<Members>("CACHE_MEMBER") },
        JsonLiveRooms::class to {
            // Live rooms replace the one-day default maximum age with three minutes and keep the
            // five-minute default minimum.
            createFileCache(
                JsonLiveRooms::class,
                "CACHE_LIVE_ROOMS",
                maxAgeMillis = TimeUnit.MINUTES.toMillis(3)
            )
        },
        JsonMiniSite::class to { createMemoryCache<JsonMiniSite>("CACHE_GENTLEMAN") },
        JsonIncognitoList::class to { createMemoryCache<JsonIncognitoList>("CACHE_INCOGNITO_LIST") },
        JsonIncognitoResult::class to { createMemoryCache<JsonIncognitoResult>("CACHE_INCOGNITO") },
        JsonOptins::class to { createFileCache(JsonOptins::class, "CACHE_PRIVACY_OPTINS", minAgeMillis = Long.MAX_VALUE) },
        PostMessage::class to { createSessionCache<PostMessage>() },
        Threads::class to { createSessionCache<Threads>() },
        JsonCallInfos::class to { createMemoryCache<JsonCallInfos>("CACHE_VIDEO_CALL_INFOS") },
        JsonRights::class to { createMemoryCache<JsonRights>("CACHE_RIGHTS") },
        Boosts::class to { createMemoryCache<Boosts>("CACHE_BOOSTS") },
        JsonPromotions::class to { createMemoryCache<JsonPromotions>("CACHE_PROMOTIONS") }
    )

    /**
     * isInstance also matches a value against its supertypes and interfaces, so listeners for
     * those are called as well. The unchecked cast is needed because listeners are stored with a
     * star type.
     */
    override fun <T> onValueChanged(value: T) {
        observersByType
            .filter { it.key.isInstance(value) }
            .flatMap { it.value }
            .forEach { (it as net.jalvivia.android.cache.CacheListener<Any?>).onValueChanged(value) }
    }

    override fun <T> addListener(clazz: Class<T>, observer: net.jalvivia.android.cache.CacheListener<T>) {
        // Duplicates are kept, so an observer added twice is notified twice.
        val observers = (observersByType[clazz]?.plus(observer) ?: listOf(observer))
        observersByType = observersByType + (clazz to observers)
    }

    override fun <T> removeListener(clazz: Class<T>, observer: net.jalvivia.android.cache.CacheListener<T>) {
        // minus removes only the first matching entry. Removing from a class with no listeners
        // stores an empty list for it.
        val observers = (observersByType[clazz]?.minus(observer) ?: listOf())
        observersByType = observersByType + (clazz to observers)
    }

    /**
     * Builds and clears a cache for each class in builders except JsonAccessTokens, so the tokens
     * outlive a change of user.
     */
    override fun clear() {
        builders
            .keys
            .filter { it != JsonAccessTokens::class }
            .forEach {
                this.cacheFor(it.java).clear()
            }
    }

    @SuppressLint("ApplySharedPref")
    override fun setKey(key: String?) {
        // For example, a second login with the same email keeps the caches, switching to another
        // email clears them, and null always clears them.
        if (key == null || key != userCacheKeyStorage.getKey()) {
            clear()
        }
        // Stored only after the clear, so the comparison above is made against the previous user.
        userCacheKeyStorage.setKey(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> cacheFor(clazz: Class<T>, name: String?): Cache<T> {
        // A cache given to registerCache comes back as the same instance, while built-in builders
        // make a new wrapper each time.
        val builder = builders[clazz.kotlin]
        return builder?.invoke(name) as Cache<T>?
            ?: throw IllegalArgumentException("Cannot found builder $clazz")
    }

    /**
     * Synchronized on the manager, so two callers asking for the same name cannot each create
     * their own lock.
     */
    @Synchronized
    fun lockFor(key: String): Lock {
        return locksByKey[key] ?: run {
            val lock: Lock = ReentrantLock()
            locksByKey[key] = lock
            return@run lock
        }
    }

    /**
     * Unless given, the minimum age is five minutes and the maximum age one day. The file takes
     * the cache's name and is guarded by that name's shared lock. A Moshi is taken from
     * moshiProvider for every cache built.
     */
    fun <T : Any> createFileCache(
        clazz: KClass<T>,
        name: String,
        minAgeMillis: Long? = null,
        maxAgeMillis: Long? = null
    ): Cache<T> =
        ObservableCache<T>(
            this,
            DatedFileCache(
                clazz,
                moshiProvider(),
                File(cacheDirectory, name),
                lockFor(name),
                minAgeMillis = minAgeMillis ?: DatedFileCache.FIVE_MINUTES_MILLIS,
                maxAgeMillis = maxAgeMillis ?: DatedFileCache.ONE_DAY_MILLIS
            )
        )

    /**
     * Values survive between cacheFor calls because they live in memoryValues, not in the new
     * wrapper.
     */
    fun <T : Any> createMemoryCache(name: String): Cache<T> =
        ObservableCache<T>(this, MemoryBackedCache<T>(name, memoryValues))

    /**
     * Only this manager is passed in, as listener, with no backing store.
     */
    fun <T> createSessionCache(): Cache<T> = ObservableOnlyCache<T>(this)

    /**
     * Replaces any built-in builder for the class with one that always returns this instance.
     * clear then covers it too, unless the class is JsonAccessTokens.
     */
    fun <T : Any> registerCache(clazz: Class<T>, cache: Cache<T>) {
        builders[clazz.kotlin] = { cache }
    }


}
