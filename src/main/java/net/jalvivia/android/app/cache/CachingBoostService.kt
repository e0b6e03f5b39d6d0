package net.jalvivia.android.app.cache

import java.util.concurrent.atomic.AtomicInteger
import net.jalvivia.android.api.xl.ApiResponse
import net.jalvivia.android.api.xl.models.apixl.boosts.BoostStatus
import net.jalvivia.android.api.xl.models.apixl.boosts.Boosts
import net.jalvivia.android.api.xl.services.BoostService

class CachingBoostService(
    private val boostService: BoostService,
    private val boostCache: Cache<Boosts>
) : BoostService by boostService {

    /**
     * The cached boosts are cleared after every reset, whatever the response.
     */
    override fun resetBoosts(): ApiResponse<Void> =
        boostService.resetBoosts().also {
            cleared()
        }

    override fun activate(): ApiResponse<Void> = boostService.activate().also { cleared() }

    private fun cleared() = synchronized(CLEARS) { CLEARS.incrementAndGet(); boostCache.clear() }

    /**
     * Each BoostStatus is cached under its toString() as id. On a miss the service is called, and
     * only a non-null body is stored, unless a reset or activation cleared the cache meanwhile.
     */
    override fun getBoosts(boostStatus: BoostStatus): ApiResponse<Boosts> {
        val clears = CLEARS.get()
        return boostCache
            .toCachedResponseById(Boosts::class.java, boostStatus.toString())
            ?: boostService
                .getBoosts(boostStatus)
                .also { response ->
                    response.body?.let { synchronized(CLEARS) { if (CLEARS.get() == clears) boostCache.putById(it, boostStatus.toString()) } }
                }
    }

    private companion object {
        /** Resets and activations so far, across the wrappers that share the cache. */
        val CLEARS = AtomicInteger()
    }
}
